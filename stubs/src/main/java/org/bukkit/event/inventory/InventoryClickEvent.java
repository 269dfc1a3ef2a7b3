// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final Inventory inventory;
    private final ItemStack current;
    private final InventoryAction action;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current, InventoryAction action) {
        this.who = who;
        this.inventory = inventory;
        this.current = current;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    /**
     * Gives the inventory passed in; Bukkit gives the view's top inventory even for a click in the
     * player's own.
     */
    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
