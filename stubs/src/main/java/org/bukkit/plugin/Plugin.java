// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    void onEnable();

    void onDisable();
}
