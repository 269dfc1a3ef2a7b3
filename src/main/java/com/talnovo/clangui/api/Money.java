/*
 * Connects to a Vault economy through setupEconomy, which stores the registered provider in the
 * static economy field. get and retirar read and withdraw a player's balance through that field,
 * so they need setupEconomy to have returned true first.
 */
package com.talnovo.clangui.api;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Money {

    public static Economy economy = null;

    /**
     * Needs the Vault plugin and an economy registered as its Economy service.
     */
    public static boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    public static double get(Player p) {
        return economy.getBalance(p);
    }

    public static void retirar(Player p, double valor) {
        economy.withdrawPlayer(p, valor);
    }
}
