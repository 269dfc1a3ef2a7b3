// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.entity.Player;

public class ClanManager {
    private final List<Clan> clans = new ArrayList<>();
    private final Map<String, ClanPlayer> records = new HashMap<>();

    /** The player's record, kept in or out of a clan. */
    public ClanPlayer record(String name) {
        ClanPlayer cp = records.get(name.toLowerCase());
        if (cp == null) records.put(name.toLowerCase(), cp = new ClanPlayer(name));
        return cp;
    }

    /** Null for a player in no clan. */
    public ClanPlayer getClanPlayer(String name) {
        ClanPlayer cp = records.get(name.toLowerCase());
        return cp == null || cp.getClan() == null ? null : cp;
    }

    public ClanPlayer getClanPlayer(Player player) {
        return getClanPlayer(player.getName());
    }

    public Clan getClan(String tag) {
        for (Clan clan : clans) {
            if (clan.getTag().equalsIgnoreCase(tag)) return clan;
        }
        return null;
    }

    /** The live list: SimpleClans' commands add and remove through it. */
    public List<Clan> getClans() {
        return clans;
    }
}
