// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans.events;

import net.sacredlabyrinth.phaed.simpleclans.Clan;

import org.bukkit.event.Event;

public class DisbandClanEvent extends Event {
    private final Clan clan;

    public DisbandClanEvent(Clan clan) {
        this.clan = clan;
    }

    public Clan getClan() {
        return clan;
    }
}
