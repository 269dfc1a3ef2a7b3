/*
 * Sends one title and subtitle pair to a chosen audience: every online player, all members of a
 * clan, or only its leaders. The two clan variants share send, which resolves each ClanPlayer to a
 * Player and skips those who are offline.
 */
package com.talnovo.clangui.api;

import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Titles {

    private final String titulo;
    private final String subtitulo;

    public Titles(String titulo, String subtitulo) {
        this.titulo = titulo;
        this.subtitulo = subtitulo;
    }

    public void broadcast() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendTitle(titulo, subtitulo);
        }
    }

    public void broadcastClan(Clan clan) {
        send(clan.getAllMembers());
    }

    public void broadcastClanLeaders(Clan clan) {
        send(clan.getLeaders());
    }

    /**
     * Only the online ones among the given members get the title.
     */
    private void send(List<ClanPlayer> membros) {
        for (ClanPlayer cp : membros) {
            // toPlayer may give null, so null is checked before isOnline is called.
            Player p = cp.toPlayer();
            if (p != null && p.isOnline()) {
                p.sendTitle(titulo, subtitulo);
            }
        }
    }
}
