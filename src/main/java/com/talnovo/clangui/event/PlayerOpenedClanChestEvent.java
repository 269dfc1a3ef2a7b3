/*
 * Defines a cancellable Bukkit event that carries the player and the chest inventory about to be
 * shown. The code that fires it checks isCancelled afterwards to decide whether to open the
 * inventory.
 */
package com.talnovo.clangui.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/**
 * Called before a clan chest opens; cancelling it keeps the chest shut.
 */
public class PlayerOpenedClanChestEvent extends Event implements Cancellable {

    /**
     * One handler list serves all instances; Bukkit finds it through the static getHandlerList
     * when listeners register.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Inventory inventory;
    private boolean cancelled;

    public PlayerOpenedClanChestEvent(Player player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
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
