// Stand-in for Bukkit's Material: the constants the plugin names, with Minecraft 1.0 ids and stack sizes.
package org.bukkit;

public enum Material {
    RAILS(66, 64), WALL_SIGN(68, 64), SNOW(78, 64),
    IRON_PICKAXE(257, 1), IRON_AXE(258, 1), BOW(261, 1), ARROW(262, 64), IRON_SWORD(267, 1),
    STONE_SWORD(272, 1), STONE_SPADE(273, 1), DIAMOND_SWORD(276, 1), IRON_HOE(292, 1), SEEDS(295, 64),
    LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1),
    CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1), CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1),
    IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1), IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1),
    DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1), DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1),
    GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1), GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1),
    GRILLED_PORK(320, 64), SIGN(323, 1), MINECART(328, 1), INK_SACK(351, 64), SHEARS(359, 1),
    PUMPKIN_SEEDS(361, 64), MELON_SEEDS(362, 64), COOKED_BEEF(364, 64), COOKED_CHICKEN(366, 64);

    private final int id;
    private final int maxStackSize;

    Material(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** The constant with this id, or null. */
    public static Material getMaterial(int id) {
        // An id that Bukkit defines but this enum lacks, such as 1 for stone, gives null here,
        // while Bukkit returns its constant.
        for (Material m : values())
            if (m.id == id)
                return m;
        return null;
    }
}
