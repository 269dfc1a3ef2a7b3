// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Serializable, so BukkitObjectOutputStream can store it with plain Java serialization. */
public class ItemStack implements Serializable {
    private final Material type;
    private final int amount;
    private final short durability;
    private Meta meta = new Meta();

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    /** A copy, as Bukkit gives: changes count only once set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        // Every type, AIR included, gets a meta that is also a SkullMeta; Bukkit gives null for
        // AIR and a SkullMeta only for skulls.
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always true here; Bukkit returns false for meta that does not suit the item's type.
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    @Override
    public String toString() {
        return type + ":" + durability + " x" + amount + (meta.name == null ? "" : " " + meta.name)
                + (meta.lore == null ? "" : " " + meta.lore) + (meta.owner == null ? "" : " skull=" + meta.owner);
    }

    private static class Meta implements SkullMeta, Serializable {
        private String name;
        private List<String> lore;
        private String owner;

        Meta copy() {
            Meta m = new Meta();
            m.name = name;
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.owner = owner;
            return m;
        }

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    }
}
