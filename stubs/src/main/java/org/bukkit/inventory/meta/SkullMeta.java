// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
