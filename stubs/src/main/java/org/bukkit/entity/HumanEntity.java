// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {
    String getName();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
