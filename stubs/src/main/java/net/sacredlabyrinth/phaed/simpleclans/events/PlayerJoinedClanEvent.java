// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans.events;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.event.Event;

public class PlayerJoinedClanEvent extends Event {
    private final Clan clan;
    private final ClanPlayer clanPlayer;

    public PlayerJoinedClanEvent(Clan clan, ClanPlayer clanPlayer) {
        this.clan = clan;
        this.clanPlayer = clanPlayer;
    }

    public Clan getClan() {
        return clan;
    }

    public ClanPlayer getClanPlayer() {
        return clanPlayer;
    }
}
