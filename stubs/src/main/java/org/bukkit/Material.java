// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit;

/** Minecraft 1.8 numeric ids, so getMaterial(351) is INK_SACK. */
public enum Material {
    AIR(0), STONE(1), CHEST(54), STAINED_GLASS_PANE(160), CARPET(171), DIAMOND(264), GOLD_INGOT(266),
    PAPER(339), INK_SACK(351), BED(355), SKULL_ITEM(397), NETHER_STAR(399);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }
}
