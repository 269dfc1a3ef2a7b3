// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClanPlayer {
    private final String name;
    Clan clan;
    boolean leader;
    int civilianKills, neutralKills, rivalKills, deaths;
    String rank = "";

    public ClanPlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Clan getClan() {
        return clan;
    }

    public boolean isLeader() {
        return leader;
    }

    /** The player's object, online or not. */
    public Player toPlayer() {
        return (Player) Bukkit.getOfflinePlayer(name);
    }

    public int getCivilianKills() {
        return civilianKills;
    }

    public int getNeutralKills() {
        return neutralKills;
    }

    public int getRivalKills() {
        return rivalKills;
    }

    public int getDeaths() {
        return deaths;
    }

    /** Kills over deaths; the kills alone when there are no deaths. */
    public float getKDR() {
        int kills = civilianKills + neutralKills + rivalKills;
        return deaths == 0 ? kills : (float) kills / deaths;
    }

    public String getRank() {
        return rank;
    }
}
