// Stand-in for Vault: the Economy members this plug-in calls, served by an in-memory economy.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** Registers an in-memory economy as the Economy service. */
public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        Bukkit.getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
    }

    private static class Bank implements Economy {
        private final Map<String, Double> balances = new HashMap<>();

        public double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getName(), 0.0);
        }

        /** Refused, with nothing taken, when the balance is short. */
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            if (getBalance(player) >= amount) balances.put(player.getName(), getBalance(player) - amount);
            return new EconomyResponse(amount, getBalance(player));
        }

        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            balances.put(player.getName(), getBalance(player) + amount);
            return new EconomyResponse(amount, getBalance(player));
        }
    }
}
