/*
 * Catches any chat command whose first word is /clangui, in any case, cancels it so the server
 * does not handle it, and opens page 1 of the clan menu for the sender.
 */
package com.talnovo.clangui;

import com.talnovo.clangui.api.API;
import com.talnovo.clangui.api.Config;
import com.talnovo.clangui.conexao.Conexao;
import com.talnovo.clangui.inventarios.Menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Comando implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    void evento(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        String comando = e.getMessage();
        // Matches the command word itself, with or without arguments.
        if (comando.split(" ")[0].equalsIgnoreCase("/clangui")) {
            // API.check false means an import is pending, so the import runs once and the saved
            // flag stops it on later starts.
            if(!API.check){
                Conexao.importClans();
                API.check = true;
                Config.cnf.set("Configuration.Register Clans", false);
                Config.cnf.saveConfig();
            }
            e.setCancelled(true);
            Menu.open(p, 1);
        }
    }

}
