// Stand-in for Bukkit's PlayerInventory: 36 slots (null where empty) and four armour slots (id 0 where empty).
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armour = new ItemStack[4];

    /** Empties the 36 slots; armour stays. */
    public void clear() {
        java.util.Arrays.fill(contents, null);
    }

    /** Each stack goes as a copy into the first free slot. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items)
            for (int i = 0; i < contents.length; i++)
                if (contents[i] == null) {
                    contents[i] = item.clone();
                    break;
                }
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Boots, leggings, chestplate, helmet. */
    public ItemStack[] getArmorContents() {
        ItemStack[] result = new ItemStack[4];
        for (int i = 0; i < 4; i++)
            result[i] = armour[i] == null ? new ItemStack(0, 0) : armour[i];
        return result;
    }

    public void setBoots(ItemStack item) {
        armour[0] = item;
    }

    public void setLeggings(ItemStack item) {
        armour[1] = item;
    }

    public void setChestplate(ItemStack item) {
        armour[2] = item;
    }

    public void setHelmet(ItemStack item) {
        armour[3] = item;
    }
}
