/*
 * Defines a cancellable Bukkit event that carries the player, the chest inventory, the items about
 * to be saved and the clan. Listeners may call setCancelled, and the code that fires the event
 * reads isCancelled afterwards to decide whether to store the items. Bukkit needs the static
 * HandlerList and getHandlerList on every event class so that listeners can register for it.
 */
package com.talnovo.clangui.event;

import net.sacredlabyrinth.phaed.simpleclans.Clan;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Called when a clan chest closes, before its items are saved; cancelling it discards the changes.
 */
public class ClanChestSavedEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Inventory inventory;
    private final ItemStack[] items;
    private final Clan clan;
    private boolean cancelled;

    public ClanChestSavedEvent(Player player, Inventory inventory, ItemStack[] items, Clan clan) {
        this.player = player;
        this.inventory = inventory;
        this.items = items;
        this.clan = clan;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Returns the array itself, so a listener that changes its entries changes what the caller
     * sees.
     */
    public ItemStack[] getItems() {
        return items;
    }

    public Clan getClan() {
        return clan;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
