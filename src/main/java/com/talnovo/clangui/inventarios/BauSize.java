/*
 * Runs a 27-slot menu where a player with clangui.expandir buys a larger clan chest, from 18 up to
 * 54 slots in steps of one 9-slot row. open builds one chest icon per target size and a cancel
 * button. Each icon shows the price from the config key Bau do Clan.Aumentar Slot.<slots>.Preco.
 * The click listener recognises the menu by its title and matches the clicked icon by display
 * name. It then checks the stored size and the player's balance, writes the new size through
 * SQLUtil, takes the money and returns to Menu page 1. The icon names set in open and the case
 * labels in the handler must stay identical, or clicks on those icons do nothing.
 */
package com.talnovo.clangui.inventarios;

import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.api.Config;
import com.talnovo.clangui.api.Criar;
import com.talnovo.clangui.api.Money;
import com.talnovo.clangui.conexao.SQLUtil;
import com.talnovo.clangui.util.Util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class BauSize implements Listener {
    /**
     * Reads the price for a slot count as an int and formats it with Brazilian grouping and
     * decimal symbols, so a configured 1500 is shown as 1.500,00.
     */
    public static String getPreco(Integer slot){
        int valor = Config.cnf.getInt("Bau do Clan.Aumentar Slot."+slot+".Preco");
        NumberFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        return formato.format(valor);
    }
    /**
     * Builds an icon's description, taking the price from exigido, which is the option's slot
     * count. When the clan's current size is already at or above that count, a fifth red line says
     * the clan cannot have this size. For example, a clan at 27 gets the warning on the 2-row and
     * 3-row icons only.
     */
    private static String[] getLore(Integer linha,Integer custo,Integer size,Integer exigido) {
        if(size>=exigido) {
            return new String[]{ "§7Clique para expandir o baú do","§7seu clã para "+linha+" linhas.", "", " §7• §fCusto: §2$§f"+getPreco(exigido)+"§7.","§cO seu clã não pode ter esse tamanho de baú."};
        }
        return new String[]{ "§7Clique para expandir o baú do","§7seu clã para "+linha+" linhas.", "", " §7• §fCusto: §2$§f"+getPreco(exigido)+"§7."};
    }
    public static void open(Player p){
        if(!p.hasPermission("clangui.expandir")) {
            p.sendMessage(Util.getMensagem("Sem Permissao"));
            p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
            return;
        }
        // size is the clan's current slot count as stored by SQLUtil, and open compares it with
        // each option's slot count in getLore.
        Clan clan = ClanUtil.getClan(p).getClan();
        Integer size = SQLUtil.getSize(clan);
        // The title puts the clan tag between the two fragments the click handler looks for, so
        // any change here must keep both substrings.
        Inventory inv = Bukkit.createInventory(null, 27, "§8Baú do clã ["+ClanUtil.getClanTag(p)+"]"+"- Expandir");
        inv.setItem(11, Criar.add(Material.CHEST, "§e2 linhas", getLore(2,Config.cnf.getInt("Bau do Clan.Aumentar Slot.18.Preco"),size,18)));
        inv.setItem(12, Criar.add(Material.CHEST, "§e3 linhas", getLore(3,Config.cnf.getInt("Bau do Clan.Aumentar Slot.27.Preco"),size,27)));
        inv.setItem(13, Criar.add(Material.CHEST, "§e4 linhas", getLore(4,Config.cnf.getInt("Bau do Clan.Aumentar Slot.36.Preco"),size,36)));
        inv.setItem(14, Criar.add(Material.CHEST, "§e5 linhas", getLore(5,Config.cnf.getInt("Bau do Clan.Aumentar Slot.45.Preco"),size,45)));
        inv.setItem(15, Criar.add(Material.CHEST, "§e6 linhas", getLore(6,Config.cnf.getInt("Bau do Clan.Aumentar Slot.54.Preco"),size,54)));
        // The cancel button's display name must match the last case in the click handler.
        inv.setItem(22,Criar.add(Material.getMaterial(351), "§8§lCancelar",8,"§7Clique aqui para voltar ao menu."));
        p.openInventory(inv);
    }
    /**
     * Turns a slot count into chest rows for the Expandir Menor message; any size outside the five
     * valid counts gives 0.
     */
    private static Integer getLinhas(Integer size) {
        switch(size) {
            case 18: return 2;
            case 27: return 3;
            case 36: return 4;
            case 45: return 5;
            case 54: return 6;
            default: return 0;
        }
    }
    @EventHandler void evento(InventoryClickEvent e) {
        // Both fragments are required because the plain chest title in Inventario shares the
        // prefix but has no - Expandir suffix.
        if(e.getInventory().getTitle().contains("§8Baú do clã ")&&e.getInventory().getTitle().contains("- Expandir")) {
            // Every click in this menu is cancelled before any other check, so no icon can be
            // taken out, whoever clicks.
            e.setCancelled(true);
            if (!(e.getWhoClicked() instanceof Player)) return;
            Player p = (Player) e.getWhoClicked();
            ClanPlayer clanp = ClanUtil.getClan(p);
            Integer size = SQLUtil.getSize(clanp.getClan());
            // Clicks on empty slots, or on items without a display name, stop here once the click
            // has been cancelled.
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
            if(e.getCurrentItem().getItemMeta().getDisplayName()==null) return;
            // Each row case follows the same order. It first refuses a size no larger than the
            // current one, then refuses when the balance is below the price. Only then does it
            // store the new size, charge the player, confirm and reopen the main menu.
            switch(e.getCurrentItem().getItemMeta().getDisplayName()) {
            case "§e2 linhas":
                // A clan already at 18 or more cannot pick 2 rows; a clan at 27 is told it has 3
                // rows, through getLinhas.
                if(18<=size) {
                    p.sendMessage(Util.getMensagem("Expandir Menor").replaceAll("%size%",getLinhas(size)+""));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                if(Money.get(p)<Config.cnf.getInt("Bau do Clan.Aumentar Slot.18.Preco")) {
                    p.sendMessage(Util.getMensagem("Dinheiro Insuficiente"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                // The size is written before the charge, and both happen only after the two checks
                // above pass.
                SQLUtil.setSize(clanp.getClan(),18);
                Money.retirar(p,Config.cnf.getInt("Bau do Clan.Aumentar Slot.18.Preco"));
                p.sendMessage(Util.getMensagem("Expandiu").replaceAll("%size%","2"));
                p.closeInventory();
                Menu.open(p, 1);
                break;
            case "§e3 linhas":
                if(27<=size) {
                    p.sendMessage(Util.getMensagem("Expandir Menor").replaceAll("%size%",getLinhas(size)+""));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                if(Money.get(p)<Config.cnf.getInt("Bau do Clan.Aumentar Slot.27.Preco")) {
                    p.sendMessage(Util.getMensagem("Dinheiro Insuficiente"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                SQLUtil.setSize(clanp.getClan(),27);
                Money.retirar(p,Config.cnf.getInt("Bau do Clan.Aumentar Slot.27.Preco"));
                p.sendMessage(Util.getMensagem("Expandiu").replaceAll("%size%","3"));
                p.closeInventory();
                Menu.open(p, 1);
                break;
            case "§e4 linhas":
                if(36<=size) {
                    p.sendMessage(Util.getMensagem("Expandir Menor").replaceAll("%size%",getLinhas(size)+""));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                if(Money.get(p)<Config.cnf.getInt("Bau do Clan.Aumentar Slot.36.Preco")) {
                    p.sendMessage(Util.getMensagem("Dinheiro Insuficiente"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                SQLUtil.setSize(clanp.getClan(),36);
                Money.retirar(p,Config.cnf.getInt("Bau do Clan.Aumentar Slot.36.Preco"));
                p.sendMessage(Util.getMensagem("Expandiu").replaceAll("%size%","4"));
                p.closeInventory();
                Menu.open(p, 1);
                break;
            case "§e5 linhas":
                if(45<=size) {
                    p.sendMessage(Util.getMensagem("Expandir Menor").replaceAll("%size%",getLinhas(size)+""));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                if(Money.get(p)<Config.cnf.getInt("Bau do Clan.Aumentar Slot.45.Preco")) {
                    p.sendMessage(Util.getMensagem("Dinheiro Insuficiente"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                SQLUtil.setSize(clanp.getClan(),45);
                Money.retirar(p,Config.cnf.getInt("Bau do Clan.Aumentar Slot.45.Preco"));
                p.sendMessage(Util.getMensagem("Expandiu").replaceAll("%size%","5"));
                p.closeInventory();
                Menu.open(p, 1);
                break;
            case "§e6 linhas":
                if(54<=size) {
                    p.sendMessage(Util.getMensagem("Expandir Menor").replaceAll("%size%",getLinhas(size)+""));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                if(Money.get(p)<Config.cnf.getInt("Bau do Clan.Aumentar Slot.54.Preco")) {
                    p.sendMessage(Util.getMensagem("Dinheiro Insuficiente"));
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
                    return;
                }
                SQLUtil.setSize(clanp.getClan(),54);
                Money.retirar(p,Config.cnf.getInt("Bau do Clan.Aumentar Slot.54.Preco"));
                p.sendMessage(Util.getMensagem("Expandiu").replaceAll("%size%","6"));
                p.closeInventory();
                Menu.open(p, 1);
                break;
            // Cancel returns to page 1 of the main menu and leaves the size and the balance
            // unchanged.
            case "§8§lCancelar":
                p.closeInventory();
                Menu.open(p, 1);
                break;
            }
        }
    }
}
