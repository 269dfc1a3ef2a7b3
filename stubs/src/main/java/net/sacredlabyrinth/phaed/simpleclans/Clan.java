// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Members are kept in memory only; promote just sets the flag, while SimpleClans also saves the
 * changed player record to storage.
 */
public class Clan {
    private final String tag;
    private final String name;
    final List<ClanPlayer> members = new ArrayList<>();
    Location home;

    public Clan(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public Location getHomeLocation() {
        return home;
    }

    /** Members in the order they joined. */
    public List<ClanPlayer> getAllMembers() {
        return new ArrayList<>(members);
    }

    public List<ClanPlayer> getLeaders() {
        List<ClanPlayer> leaders = new ArrayList<>();
        for (ClanPlayer cp : members) {
            if (cp.leader) leaders.add(cp);
        }
        return leaders;
    }

    public void promote(String playerName) {
        for (ClanPlayer cp : members) {
            if (cp.getName().equalsIgnoreCase(playerName)) cp.leader = true;
        }
    }

    void add(ClanPlayer cp, boolean leader) {
        members.add(cp);
        cp.clan = this;
        cp.leader = leader;
    }

    void remove(ClanPlayer cp) {
        members.remove(cp);
        cp.clan = null;
        cp.leader = false;
    }
}
