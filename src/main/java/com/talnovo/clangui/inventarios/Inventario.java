/*
 * Keeps each clan's shared chest and stores its contents through SQLUtil. open checks clangui.bau
 * and reuses the clan's inventory from abertos while someone still views it. Otherwise it builds a
 * fresh inventory sized by SQLUtil.getSize and fills it from the stored items. It then fires
 * PlayerOpenedClanChestEvent so other listeners can cancel the opening. Closing a chest whose
 * title exactly matches the clan's fires ClanChestSavedEvent and, unless that event is cancelled,
 * saves the contents. toBase64 and stacksFromBase64 turn item arrays into text and back.
 */
package com.talnovo.clangui.inventarios;

import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.conexao.SQLUtil;
import com.talnovo.clangui.event.ClanChestSavedEvent;
import com.talnovo.clangui.event.PlayerOpenedClanChestEvent;
import com.talnovo.clangui.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.events.CreateClanEvent;
import net.sacredlabyrinth.phaed.simpleclans.events.DisbandClanEvent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class Inventario implements Listener {

    /**
     * Holds the last inventory opened for each clan; open replaces an entry rather than removing
     * it, and reuses it only while it still has viewers.
     */
    private static final Map<Clan, Inventory> abertos = new HashMap<>();

    /**
     * Writes the array length first, then each stack in order, possibly null, through Bukkit's
     * object stream, and Base64-encodes the bytes in lines. Any failure is rethrown as
     * IllegalStateException.
     */
    public static String toBase64(ItemStack[] itemStack) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);
            dataOutput.writeInt(itemStack.length);
            for(ItemStack stack : itemStack) {
                dataOutput.writeObject(stack);
            }
            dataOutput.close();
            return Base64Coder.encodeLines(outputStream.toByteArray());
        } catch(Exception e) {
            throw new IllegalStateException("Não foi possivel salvar os itens", e);
        }
    }
    /**
     * Reverses toBase64 by reading the leading count and then exactly that many objects, so the
     * data must have that layout. An unknown class is rethrown as IOException.
     */
    public static ItemStack[] stacksFromBase64(String data) throws IOException {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(data));
            BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream);
            ItemStack[] items = new ItemStack[dataInput.readInt()];
            for(int i = 0; i < items.length; i++) {
                items[i] = (ItemStack) dataInput.readObject();
            }
            dataInput.close();
            return items;
        } catch(ClassNotFoundException e) {
            throw new IOException("Não foi possivel retornar os itens", e);
        }
    }

	public static void open(Player p) {
		if(!p.hasPermission("clangui.bau")) {
			p.sendMessage(Util.getMensagem("Sem Permissao"));
			p.playSound(p.getLocation(), Sound.VILLAGER_NO,1,1);
			return;
		}
	    // Members who open the chest while another still has it open share that one view.
	    Inventory inv = abertos.get(ClanUtil.getClan(p).getClan());
	    boolean aberto = inv != null && !inv.getViewers().isEmpty();
	    // A fresh inventory takes its size from SQLUtil.getSize, so a bought expansion applies the
	    // next time the chest opens while no member is viewing it.
	    if(!aberto) inv = Bukkit.createInventory(null, SQLUtil.getSize(ClanUtil.getClan(p).getClan()), "§8Baú do clã ["+ClanUtil.getClanTag(p)+"]");
        PlayerOpenedClanChestEvent event = new PlayerOpenedClanChestEvent(p,inv);
        Bukkit.getPluginManager().callEvent(event);
        if(!event.isCancelled()) {
            ItemStack[] items = SQLUtil.getItems(ClanUtil.getClan(p).getClan());
            // With no stored items the chest opens empty; a shared view already holds them.
            if(items!=null && !aberto) inv.setContents(items);
            // The inventory is recorded even when it is reused, so later openers find it as long
            // as any viewer remains.
            abertos.put(ClanUtil.getClan(p).getClan(), inv);
            p.openInventory(inv);
        }
	}
	@EventHandler void evento(InventoryCloseEvent e) {
	    Player p = (Player) e.getPlayer();
	    // An exact title match tells this chest apart from the expansion menu, whose title adds -
	    // Expandir. Each viewer who closes it triggers a save of the shared contents.
	    if(e.getInventory().getTitle().equals("§8Baú do clã ["+ClanUtil.getClanTag(p)+"]")) {
	        Clan clan = ClanUtil.getClan(p).getClan();
            ClanChestSavedEvent event = new ClanChestSavedEvent(p,e.getInventory(),e.getInventory().getContents(),clan);
            Bukkit.getPluginManager().callEvent(event);
            if(!event.isCancelled()) SQLUtil.saveItems(clan,e.getInventory().getContents());
	    }
    }
	/**
	 * Clan storage is created and deleted through SQLUtil together with the clan itself.
	 */
	@EventHandler void evento(CreateClanEvent e) {
		Clan clan = e.getClan();	
		SQLUtil.create(clan);
	}
	@EventHandler void evento(DisbandClanEvent e) {
		Clan clan = e.getClan();
		SQLUtil.delete(clan);
	}
}
