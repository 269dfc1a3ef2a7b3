/*
 * Handles two events. When a player joins a clan, it can show a title built from that clan and
 * player. When an operator or a holder of the * permission logs in, it compares the updater's
 * version with the installed one and warns in chat if they differ.
 */
package com.talnovo.clangui;

import com.talnovo.clangui.api.Config;
import com.talnovo.clangui.api.Titles;
import com.talnovo.clangui.updater.Updater;
import com.talnovo.clangui.util.Util;

import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.events.PlayerJoinedClanEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Eventos implements Listener {

    @EventHandler
    void evento(PlayerJoinedClanEvent e) {
        Player p = e.getClanPlayer().toPlayer();
        Clan clan = e.getClan();

        if (Config.cnf.getBoolean("Configuration.Title.Entrou no Clan.Enable")) {
            // The first two entries of the list become the two texts passed to Titles.
            List<String> msg = Util.titleMsg(clan, p);
            Titles title = new Titles(msg.get(0), msg.get(1));
            String mode = Config.cnf.getString("Configuration.Title.Entrou no Clan.Enviar");
            // The Enviar setting picks the audience, in any case: all goes to everyone, clan to
            // the clan, and lideres to its leaders. Any other value sends nothing.
            if (mode.equalsIgnoreCase("all")) {
                title.broadcast();
            } else if (mode.equalsIgnoreCase("clan")) {
                title.broadcastClan(clan);
            } else if (mode.equalsIgnoreCase("lideres")) {
                title.broadcastClanLeaders(clan);
            } else {
                return;
            }
        }
    }

    @EventHandler
    void evento(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.isOp() || p.hasPermission("*")) {
            String ultimaVersao = Updater.checkVersion();
            String atual = Main.getPlugin().getDescription().getVersion();
            // Any difference warns, not only a higher number: a reported 1.2 against an installed
            // 1.3 still prints the notice.
            if(!ultimaVersao.equals(atual)) {
                p.sendMessage("");
                p.sendMessage("§3[§bClanGui§3] §8» §c§lATENCAO!! §ehá uma nova versão do plug-in. §7"+ultimaVersao);
                p.sendMessage("§3[§bClanGui§3] §8» §f§nhttps://www.spigotmc.org/resources/clangui.77695/");
                p.sendMessage("");
            }
        }
    }
}
