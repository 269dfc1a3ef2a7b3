/*
 * Builds menu icons: each one is a single ItemStack whose damage value picks the variant, with a
 * display name and lore lines set through its ItemMeta. getNamedSkull reuses add with data 3, then
 * sets the head's owner on the SkullMeta.
 */
package com.talnovo.clangui.api;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the named menu items.
 */
public class Criar {

    public static ItemStack add(Material material, String nome, String... lore) {
        return add(material, nome, 0, lore);
    }

    public static ItemStack add(Material material, String nome, int data, String... lore) {
        ItemStack item = new ItemStack(material, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(nome);
        // Each lore argument becomes one line; a call with no lore leaves an empty list.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * A player head (SKULL_ITEM, data 3) showing the owner's skin.
     */
    public static ItemStack getNamedSkull(String owner, String nome, String... lore) {
        ItemStack item = add(Material.SKULL_ITEM, nome, 3, lore);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
        return item;
    }
}
