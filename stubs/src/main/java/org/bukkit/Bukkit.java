// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

import standin.StandInServer;

/** Hands each call to the running stand-in server. */
public final class Bukkit {
    public static PluginManager getPluginManager() {
        return StandInServer.current;
    }

    public static ServicesManager getServicesManager() {
        return StandInServer.current;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return StandInServer.current;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return StandInServer.current.getOnlinePlayers();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return StandInServer.current.player(name);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInServer.Chest(size, title);
    }
}
