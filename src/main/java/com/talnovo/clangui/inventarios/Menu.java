/*
 * Builds the paged chest menu that shows a player's clan, and routes clicks made in it. open first
 * checks permission and clan membership. It then lays out fixed buttons, decorative panes and
 * placeholder items, and puts member skulls over the placeholders, 22 per page once the clan has
 * 23 or more members. The click listener recognises the menu by its title and identifies buttons
 * by their exact display names. It then either calls open again with another page number or hands
 * off to PlayerProfile, BauSize or Inventario.
 */
package com.talnovo.clangui.inventarios;

import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.api.Criar;
import com.talnovo.clangui.util.Util;

import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Click handling only runs once an instance is registered as a Bukkit listener; open is static and
 * needs no instance.
 */
public class Menu implements Listener {
	
	/**
	 * pagina counts from 1. Only page 1 carries the clan tag in its title, and evento parses the
	 * page number back out of later titles, so both title formats must stay in step with evento.
	 */
	public static void open(Player p, Integer pagina){
		if(!p.hasPermission("clangui.menu")){
			p.sendMessage(Util.getMensagem("Sem Permissao"));
			p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
			return;
		}
		ClanPlayer clanp = ClanUtil.getClan(p);
		if(clanp == null) {
			p.sendMessage(Util.getMensagem("Sem Clan"));
			p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
			return;
		}
		Inventory inv = null;
		// Page 1 shows a next button from 23 members upward, the same count at which the member
		// layout below switches to pages of 22.
		if(pagina == 1) {
			inv = Bukkit.createInventory(null, 54, "§8Menu do clã [" + ClanUtil.getClanTag(p) + "]");
			if(clanp.getClan().getAllMembers().size() >= 23) {
				inv.setItem(26, Criar.add(Material.CARPET, "§a§lPróxima página.", 5, "§7Clique aqui para ir até a", "§7próxima página de players."));
			}
		}else {
			inv = Bukkit.createInventory(null, 54, "§8Menu - " + pagina);
			inv.setItem(18, Criar.add(Material.CARPET, "§c§lVoltar página.", 14, "§7Clique aqui para voltar a página."));
			// The next button appears only while members remain past this page. With 50 members,
			// page 2 gives 44 < 50, so it shows; page 3 gives 66 >= 50, so it is hidden.
			if((pagina * 22) < clanp.getClan().getAllMembers().size()) {
				inv.setItem(26, Criar.add(Material.CARPET, "§a§lPróxima página.", 5, "§7Clique aqui para ir até a próxima página."));
			}
		}
		inv.setItem(2, Criar.add(Material.CHEST, "§6§lBaú do clã", "", "§f• §7Botão Esquerdo: §fAbrir baú.", "§f• §7Botão Direito: §fExpandir baú.", 
				"", "§8Este baú e livre para o clan todo", "§8então §4§lCUIDADO!!§8.", ""));
		// With no home set, the bed item only shows a warning; evento checks the home again before
		// teleporting.
		Location home = clanp.getClan().getHomeLocation();
		String[] lore = null;
		if(home == null) {
			lore = new String[] {"§cHome não encontrada!"};
		}else {
			lore = new String[] {"§7Clique para ir a base do clã", "  §7Cord X: §f" + (int) clanp.getClan().getHomeLocation().getX(), "  §7Cord Y: §f" + (int) clanp.getClan().getHomeLocation().getY(),
					"  §7Cord Z: §f" + (int) clanp.getClan().getHomeLocation().getZ(), "  §7Mundo: §f" + clanp.getClan().getHomeLocation().getWorld().getName()};
		}
		// These statistics are the viewer's own ClanPlayer values, not totals for the clan.
		inv.setItem(4 , Criar.add(Material.PAPER, "§eInformações do Clan", "", " §eStatus:", "  §7Kills: §8C: §f" + clanp.getCivilianKills() + " §0"
				+ "| §8N: §f" + clanp.getNeutralKills() + "§0 | §8R: §f" + clanp.getRivalKills(), "  §7Mortes: §f" + clanp.getDeaths(),
				(clanp.getKDR() >= 1.0) ? "  §7KDR: §a" + Util.convertDouble(clanp.getKDR()) : "  §7KDR: §c" + Util.convertDouble(clanp.getKDR()),
				"  " + clanp.getRank(), ""));
		inv.setItem(6, Criar.add(Material.BED, "§6§lBase do clã", lore));
		List<ClanPlayer> membros = clanp.getClan().getAllMembers();
		// Only twelve border positions are touched: the four corners get one pane style and the
		// eight slots beside them another.
		for(int i = 0; i < inv.getSize(); i+= 1) {
			switch (i) {
			case 0:
			case 53:
			case 8:
			case 45:
				inv.setItem(i, Criar.add(Material.STAINED_GLASS_PANE, "§0", 15));
				break;
			case 9:
			case 17:
			case 1:
			case 7:
			case 52:
			case 44:
			case 36:
			case 46:
				inv.setItem(i, Criar.add(Material.STAINED_GLASS_PANE, "§0", 0));
				break;
			}
		}
		for(int i = 0; i < inv.getSize(); i++) {
			// Every member slot (11-15, 19-25, 28-34, 38-42, 24 in all) first gets a placeholder,
			// so any slot the member list leaves unused still shows as empty.
			if(i >= 11 && i <= 15 || i >= 19 && i <= 25 || i >= 28 && i <= 34 || i >= 38 && i <= 42) {
				inv.setItem(i, Criar.add(Material.getMaterial(351), "§6§lVazio", 8));
			}
		}
		// From 23 members on, only a page-sized slice of the list is drawn. Below that, every
		// member fits in the 24 member slots of a single page.
		if(membros.size() >= 23) {
			int disponiveis = 22;
			// 22 members per page, as the next-page buttons count, so page 2 starts at index 22
			// and ends at 44, clamped to the list size.
			int inicial = (pagina - 1) * disponiveis;
			int ultima = inicial + disponiveis;
			if(ultima > membros.size()) {
				ultima = membros.size();
			}
			// slot walks the member area row by row and skips the border columns: after 15 comes
			// 19, after 25 comes 28, after 34 comes 38. A full slice of 22 ends at slot 40,
			// leaving 41 and 42 as placeholders.
			int slot = 11;
			for(ClanPlayer clanMembro:membros.subList(inicial, ultima)) {
				OfflinePlayer membro = clanMembro.toPlayer();
				// Stats are fetched again by name through ClanUtil rather than read from the list
				// entry itself.
				ClanPlayer clp = ClanUtil.getClanPlayer(membro.getName());
				inv.setItem(slot, Criar.getNamedSkull(membro.getName(), "§8» §e" + membro.getName() + "§8 «", "", " §eStatus:", "  §7Kills: §8C: §f" + clp.getCivilianKills() + " §0"
						 + "| §8N: §f" + clp.getNeutralKills()
						+ "§0 | §8R: §f" + clp.getRivalKills(), "  §7Mortes: §f" + clp.getDeaths(),
						(clp.getKDR() >= 1.0) ? "  §7KDR: §a" + Util.convertDouble(clp.getKDR()) : "  §7KDR: §c" + Util.convertDouble(clp.getKDR()),
						""));
				
				slot++;
				if(slot == 16) {
					slot = 19;
				}else {
					if(slot == 26){
						slot = 28;
					}else {
						if(slot == 35) {
							slot = 38;
						}
					}
				}
			}
		}else {
			int colocados = 0;
			// Members are placed in slot order over the same 24 positions, and slots beyond the
			// member count are set to the placeholder again.
			for(int j = 0; j < inv.getSize(); j++) {
				if(j >= 11 && j <= 15 || j >= 19 && j <= 25 || j >= 28 && j <= 34 || j >= 38 && j <= 42) {
					if(colocados < membros.size()) {
						OfflinePlayer membro = membros.get(colocados).toPlayer();
						ClanPlayer clp = clanp.getClan().getAllMembers().get(colocados);
						inv.setItem(j, Criar.getNamedSkull(membro.getName(), "§8» §e" + membro.getName() + "§8 «", "", " §eStatus:", "  §7Kills: §8C: §f" + clp.getCivilianKills() + " §0"
								 + "| §8N: §f" + clp.getNeutralKills()
								+ "§0 | §8R: §f" + clp.getRivalKills(), "  §7Mortes: §f" + clp.getDeaths(),
								(clp.getKDR() >= 1.0) ? "  §7KDR: §a" + Util.convertDouble(clp.getKDR()) : "  §7KDR: §c" + Util.convertDouble(clp.getKDR()),
								""));
						colocados++;
					}else {
						inv.setItem(j, Criar.add(Material.getMaterial(351), "§6§lVazio", 8));
					}
				}
			}
			
		}
		// Placed after the layout loops, none of which touch slot 49.
		inv.setItem(49, Criar.add(Material.NETHER_STAR, "§b§lMais opções", "§7Mais opções e modificações.", "", "§eSerá adicionado na versão: §c1.2"));
		p.openInventory(inv);
	}
	
	/**
	 * Handles clicks in both menu title forms. Every such click is cancelled first, so no item
	 * moves even when the click is then ignored. Member skulls are recognised by the markers
	 * around the name, which are stripped to get the name passed to PlayerProfile. Other buttons
	 * are matched by exact display name, so renaming an item in open requires the same change to
	 * the matching case here.
	 */
	@EventHandler
	void evento(InventoryClickEvent e) {
		// Page 1 is titled with the clan tag, later pages "§8Menu - N".
		if(e.getInventory().getTitle().contains("§8Menu do clã ") || e.getInventory().getTitle().startsWith("§8Menu - ")) {
			e.setCancelled(true);
			if(!(e.getWhoClicked() instanceof Player)) return;
			Player p = (Player) e.getWhoClicked();
			ClanPlayer clanp = ClanUtil.getClan(p);
			// Empty slots, air and items without a display name are ignored.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§8» §e") && e.getCurrentItem().getItemMeta().getDisplayName().contains("§8 «")) {
				String nome = e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§8» §e", "").replaceAll("§8 «", "");
				p.closeInventory();
				PlayerProfile.open(p, nome);
			}else {
				int numero;
				String nomeItem = e.getCurrentItem().getItemMeta().getDisplayName();
				switch (nomeItem) {
				case "§6§lBase do clã":
					if(clanp.getClan().getHomeLocation() != null) {
						p.closeInventory();
						p.teleport(clanp.getClan().getHomeLocation());
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0F, 1.0F);
					}else {
						p.sendMessage(Util.getMensagem("Home nao Encontrada"));	
					}
					break;
				case "§a§lPróxima página.":
					// A later page title reads like "§8Menu - 3". Removing spaces gives
					// "§8Menu-3", the part after the dash is 3, and page 4 opens. A title without
					// a dash counts as page 1.
					numero = e.getInventory().getTitle().contains("-") ? Integer.parseInt((e.getInventory().getTitle().replaceAll(" ", ""))
							.split("-")[1]) : 1;
					p.closeInventory();
					Menu.open(p, numero + 1);
					break;
				case "§c§lVoltar página.":
					// The back button only exists on pages after the first, and those titles
					// always contain the dash.
					numero = Integer.parseInt((e.getInventory().getTitle().replaceAll(" ", "")).split("-")[1]);
					p.closeInventory();
					Menu.open(p, numero - 1);
					break;
				case "§7Seu clan:":
				case "§6§lBaú do clã":
					// A right click picks up half a stack, which separates the right-button expand
					// action from the left-button open action described in the chest's lore.
					if(e.getAction() == InventoryAction.PICKUP_HALF) {
						p.closeInventory();
						BauSize.open(p);
					}else {
						p.closeInventory();
						Inventario.open(p);
					}
					break;
				}
			}
		}
	}
	
}
