// Stand-in for SimpleClans: clans held in memory, only the members this plug-in calls.
package net.sacredlabyrinth.phaed.simpleclans;

import java.util.Arrays;

import net.sacredlabyrinth.phaed.simpleclans.events.CreateClanEvent;
import net.sacredlabyrinth.phaed.simpleclans.events.DisbandClanEvent;
import net.sacredlabyrinth.phaed.simpleclans.events.PlayerJoinedClanEvent;
import net.sacredlabyrinth.phaed.simpleclans.managers.ClanManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs /clan create, join, kick, sethome and disband from a command no other listener cancelled. */
public class SimpleClans extends JavaPlugin implements Listener {
    private final ClanManager clanManager = new ClanManager();

    public ClanManager getClanManager() {
        return clanManager;
    }

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    /** A civilian kill when the victim is in no clan, else a neutral one; a death for the victim. */
    public void kill(Player killer, Player victim) {
        ClanPlayer k = clanManager.record(killer.getName());
        ClanPlayer v = clanManager.record(victim.getName());
        // Kills are counted only through this direct call and never as rival kills, unlike
        // SimpleClans, which counts them from player deaths.
        if (v.clan == null) k.civilianKills++;
        else k.neutralKills++;
        v.deaths++;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    void command(PlayerCommandPreprocessEvent e) {
        String[] a = e.getMessage().split(" ");
        if (e.isCancelled() || !a[0].equalsIgnoreCase("/clan")) return;
        e.setCancelled(true);
        Player p = e.getPlayer();
        ClanPlayer cp = clanManager.record(p.getName());
        String sub = a.length > 1 ? a[1] : "";
        Clan clan = cp.clan;
        if (sub.equals("create") && a.length > 3 && clan == null && clanManager.getClan(a[2]) == null) {
            clan = new Clan(a[2], String.join(" ", Arrays.copyOfRange(a, 3, a.length)));
            clanManager.getClans().add(clan);
            clan.add(cp, true);
            Bukkit.getPluginManager().callEvent(new CreateClanEvent(clan));
            p.sendMessage("Clan " + clan.getTag() + " created");
        } else if (sub.equals("join") && a.length > 2 && clan == null && clanManager.getClan(a[2]) != null) {
            clan = clanManager.getClan(a[2]);
            clan.add(cp, false);
            Bukkit.getPluginManager().callEvent(new PlayerJoinedClanEvent(clan, cp));
            p.sendMessage("You joined " + clan.getTag());
        } else if (!sub.matches("kick|sethome|disband") || !cp.leader) {
            p.sendMessage("Usage: /clan create <tag> <name> | join <tag>; kick <player> | sethome | disband for leaders");
        } else if (sub.equals("kick")) {
            ClanPlayer target = a.length > 2 ? clanManager.getClanPlayer(a[2]) : null;
            if (target == null || target.clan != clan || target.leader) {
                p.sendMessage("That player is not a member you can kick");
                return;
            }
            clan.remove(target);
            p.sendMessage(target.getName() + " was kicked");
        } else if (sub.equals("sethome")) {
            clan.home = p.getLocation();
            p.sendMessage("Clan home set");
        } else {
            Bukkit.getPluginManager().callEvent(new DisbandClanEvent(clan));
            for (ClanPlayer member : clan.getAllMembers()) clan.remove(member);
            clanManager.getClans().remove(clan);
            p.sendMessage("Clan " + clan.getTag() + " disbanded");
        }
    }
}
