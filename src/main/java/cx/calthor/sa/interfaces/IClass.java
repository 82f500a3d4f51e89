/*
 * Declares a named kit of items and armour as ItemStack arrays; items can be set whole or added
 * singly, and add takes a Player.
 */
package cx.calthor.sa.interfaces;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Interface class for classes
 */
public interface IClass {
	
	/*gets
	 */
	public String getName();
	public ItemStack[] getItems();
	public ItemStack[] getArmour();
	
	/*sets
	 */
	public void setItems(ItemStack[] i);
	public void addItem(ItemStack i);
	public void setArmour(ItemStack[] a);
	
	public void add(Player p);
}
