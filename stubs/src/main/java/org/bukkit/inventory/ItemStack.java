// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack implements Cloneable {
    /**
     * Immutable here, unlike Bukkit's, which has setTypeId, setAmount and setDurability.
     */
    private final int type;
    private final int amount;
    private final short durability;

    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(Material type, int amount) {
        this(type.getId(), amount);
    }

    public ItemStack(Material type, int amount, short durability) {
        this(type.getId(), amount, durability);
    }

    public int getTypeId() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** The material's stack size; 64 for an id that no constant names. */
    public int getMaxStackSize() {
        Material material = Material.getMaterial(type);
        return material == null ? 64 : material.getMaxStackSize();
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(type, amount, durability);
    }

    @Override
    public String toString() {
        // Not Bukkit's format: the id, then ":durability" when nonzero, then " x" and the amount,
        // e.g. 35:14 x2.
        return type + (durability != 0 ? ":" + durability : "") + " x" + amount;
    }
}
