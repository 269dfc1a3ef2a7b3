/*
 * Shows a clan leader one member's profile with promote, kick and cancel buttons, and acts on
 * clicks in that window. open draws the target's skull in slot 4. The click handler reads the
 * target's name back from that skull's display name, so that slot and its name markers tie the two
 * methods together. Kick and promote re-check leadership, membership and the target's rank before
 * acting. Cancel, and a successful promote, return to page 1 of Menu.
 */
package com.talnovo.clangui.inventarios;

import com.talnovo.clangui.Mensagens;
import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.api.Criar;
import com.talnovo.clangui.util.Util;

import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class PlayerProfile implements Listener {
	
	/**
	 * name is the name taken from a Menu skull. Leadership is checked before permission, so a
	 * non-leader gets the leader message even when also lacking the permission.
	 */
	public static void open(Player p, String name) {
		
		ClanPlayer clanp = ClanUtil.getClan(p);
		if(!clanp.isLeader()) {
			p.sendMessage(Mensagens.prefix + "§cApenas líderes podem ver o perfil dos membros.");
			return;
		}
		if(!p.hasPermission("clangui.playerprofile")){
			p.sendMessage(Util.getMensagem("Sem Permissao"));
			p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
			return;
		}
		// evento matches this title exactly, so changing it here cuts the window off from its
		// click handling.
		Inventory inv = Bukkit.createInventory(null, 36, "§7Opções do Jogador");
		inv.setItem(0, Criar.add(Material.STAINED_GLASS_PANE, "§0", 0));
		inv.setItem(8, Criar.add(Material.STAINED_GLASS_PANE, "§0", 0));
		inv.setItem(27, Criar.add(Material.STAINED_GLASS_PANE, "§0", 0));
		inv.setItem(35, Criar.add(Material.STAINED_GLASS_PANE, "§0", 0));
		inv.setItem(1, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(7, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(9, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(17, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(18, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(26, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(28, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		inv.setItem(34, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
		// Stats come from the named member, unlike the info item in Menu, which shows the viewer's
		// own.
		ClanPlayer clp = ClanUtil.getClanPlayer(name);
		inv.setItem(4, Criar.getNamedSkull(name, "§8» §e" + name + "§8 «", "", " §eStatus:", "  §7Kills: §8C: §f" + clp.getCivilianKills() + " §0"
				 + "| §8N: §f" + clp.getNeutralKills()
				+ "§0 | §8R: §f" + clp.getRivalKills(), "  §7Mortes: §f" + clp.getDeaths(),
				(clp.getKDR() >= 1.0) ? "  §7KDR: §a" + Util.convertDouble(clp.getKDR()) : "  §7KDR: §c" + Util.convertDouble(clp.getKDR()),
				""));
		inv.setItem(20, Criar.add(Material.getMaterial(351), "§a§lPromover", 10, "§7Clique aqui para promove-lo."));
		inv.setItem(24, Criar.add(Material.getMaterial(351), "§5§lKickar", 5, "§7Clique aqui para kicka-lo."));
		inv.setItem(31, Criar.add(Material.getMaterial(351), "§8§lCancelar", 8, "§7Clique aqui para voltar ao menu."));
		p.openInventory(inv);
	}
	
	/**
	 * Cancels every click in the profile window so no item moves, then routes by the clicked
	 * item's display name.
	 */
	@EventHandler
	void evento(InventoryClickEvent e) {
		if(e.getInventory().getTitle().equals("§7Opções do Jogador")) {
			e.setCancelled(true);
			if(!(e.getWhoClicked() instanceof Player)) return;
			Player p = (Player) e.getWhoClicked();
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
			// The target name comes from the skull in slot 4 with its markers removed, so "§8»
			// §eSteve§8 «" becomes "Steve".
			String nome = e.getInventory().getItem(4).getItemMeta().getDisplayName().replaceAll("§8» §e", "").replaceAll("§8 «", "");
			ClanPlayer clanp = ClanUtil.getClan(p);
			String nomeItem = e.getCurrentItem().getItemMeta().getDisplayName();
			switch (nomeItem) {
			case "§5§lKickar":
				// Leadership is checked again at click time, not only when the window was opened.
				if(!clanp.isLeader()){
					p.sendMessage(Util.getMensagem("Apenas Lideres Podem Expulsar"));
					return;
				}
				// Membership and leader rank are tested by looking up an OfflinePlayer by name,
				// and a target found among the leaders is refused, so one leader cannot kick
				// another here.
				if(!ClanUtil.getMembers(clanp.getClan()).contains(Bukkit.getOfflinePlayer(nome))) {
					p.sendMessage(Util.getMensagem("Jogador Nao e do Clan"));
					return;
				}
				if(ClanUtil.getLideres(clanp.getClan()).contains(Bukkit.getOfflinePlayer(nome))) {
					p.sendMessage(Util.getMensagem("Lideres Se Expulsando"));
					return;
				}
				// The kick is carried out by making the player send the clan command in chat, so
				// it is handled as if the player had typed it.
				p.chat("/clan kick " + nome);
				p.sendMessage(Util.getMensagem("Expulsou membro").replaceAll("%membro%", nome));
				p.closeInventory();
				break;
			case "§a§lPromover":
				if(!clanp.isLeader()){
					p.sendMessage(Util.getMensagem("Apenas Lideres Podem Promover"));
					return;
				}
				if(!ClanUtil.getMembers(clanp.getClan()).contains(Bukkit.getOfflinePlayer(nome))) {
					p.sendMessage(Util.getMensagem("Jogador Nao e do Clan"));
					return;
				}
				if(ClanUtil.getLideres(clanp.getClan()).contains(Bukkit.getOfflinePlayer(nome))) {	
					p.sendMessage(Util.getMensagem("Jogador ja promovido"));
					return;
				}
				// Promotion calls the clan object directly by name instead of going through a
				// command.
				clanp.getClan().promote(nome);
				p.sendMessage(Util.getMensagem("Promoveu membro").replaceAll("%membro%", nome));
				p.closeInventory();
				// depois de promover, volta ao menu
			case "§8§lCancelar":
				p.closeInventory();
				// Always reopens page 1, whichever menu page led here; Menu.open repeats its own
				// permission and clan checks.
				Menu.open(p, 1);
				break;
			}
		}
	}

}
