package com.talnovo.clangui.api;

import net.sacredlabyrinth.phaed.simpleclans.SimpleClans;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class API {

    public static SimpleClans sc = null;

    /**
     * False while the Register Clans import is pending; the next /clangui runs it.
     */
    public static boolean check = true;

    public static boolean hookSimpleClans() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("SimpleClans");
        if (plugin == null) {
            return false;
        }
        sc = (SimpleClans) plugin;
        return true;
    }
}
