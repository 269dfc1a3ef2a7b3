/*
 * Provides static helpers over the clans plugin's ClanManager, reached through the sc field
 * inherited from API. They look up a player's clan record, clan name and tag, and turn a clan's
 * members or leaders into OfflinePlayer lists. The Player-based lookups check contains first and
 * return null, or an empty tag, when the manager has no record for the player.
 */
package com.talnovo.clangui.api;

import java.util.ArrayList;
import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;
import net.sacredlabyrinth.phaed.simpleclans.managers.ClanManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class ClanUtil extends API {


    public static String getClanName(Player p) {
        if (contains(p))
            return sc.getClanManager().getClanPlayer(p).getClan().getName();

        return null;
    }

    public static ClanPlayer getClan(Player p) {
        if (contains(p))
            return sc.getClanManager().getClanPlayer(p);

        return null;
    }

    public static ClanPlayer getClanPlayer(String p) {
        return sc.getClanManager().getClanPlayer(p);
    }

    public static Clan getClan(String clan){return sc.getClanManager().getClan(clan);}

    public static List<Clan> getClansNames(){return sc.getClanManager().getClans();}

    public static ClanManager getClanManager(){return sc.getClanManager();}

    /**
     * Upper-cases the tag and removes each pair of adjacent spaces: "ab  c" becomes "ABC", while
     * three spaces leave one behind.
     */
    public static String getClanTag(Clan clan){
        return clan.getTag().toUpperCase().replace("  ","");
    }

    public static String getClanTag(Player p) {
        if (contains(p))
            return sc.getClanManager().getClanPlayer(p).getClan().getTag().toUpperCase().replace("  ", "");

        // Unlike the name and record lookups, a player with no record gets an empty string here,
        // not null.
        return "";
    }

    /**
     * Keeps the order of getAllMembers and converts each ClanPlayer with toPlayer.
     */
    public static List<OfflinePlayer> getMembers(Clan clan) {
        List<OfflinePlayer> membros = new ArrayList<>();
        for (ClanPlayer membro : clan.getAllMembers()) {
            membros.add(membro.toPlayer());
        }
        return membros;
    }

    /**
     * True when the manager has any ClanPlayer record for p. The other Player-based methods test
     * this before they dereference the record.
     */
    public static boolean contains(Player p) {
        return sc.getClanManager().getClanPlayer(p) != null;
    }

    public static List<OfflinePlayer> getLideres(Clan clan) {
        List<OfflinePlayer> lista = new ArrayList<>();

        for (ClanPlayer lider : clan.getLeaders()) {
            lista.add(lider.toPlayer());
        }
        return lista;
    }
}
