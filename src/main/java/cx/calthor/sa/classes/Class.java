/*
 * Keeps a named kit of inventory items and armour pieces and equips players with it. Every kit
 * registers itself under its lower-cased name in one static map that all instances share and that
 * the static lookups read; the map exists only after the first kit is built. Items and armour are
 * set after construction. add then empties a player's inventory, hands out the items and fills
 * each armour slot from the armour list by type ID.
 */
package cx.calthor.sa.classes;

import cx.calthor.sa.Control;
import cx.calthor.sa.interfaces.IClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Class implements IClass {
	
	private ArrayList<ItemStack> armour;
	private ArrayList<ItemStack> items;
	private ArrayList<Player> players;
	private String name;
	
	/**
	 * Shared registry from lower-cased name to kit; a second kit with the same name replaces the
	 * first.
	 */
	private static HashMap<String, Class> classes;
	
	public Class(String classname) {
		name =classname.toLowerCase();
		
		if (classes == null) classes =new HashMap<String,Class>();
		
		classes.put(name, this);
		
		armour =new ArrayList<ItemStack>();
		items =new ArrayList<ItemStack>();
		players =new ArrayList<Player>();
		
		// If the plugin declares a command with the kit's name, the main plugin becomes its
		// executor; otherwise no command is bound.
		PluginCommand p =Control.getMain().getCommand(name);
		if (p != null) Control.getMain().getCommand(name).setExecutor(Control.getMain());
	}
	
	/**
	 * Builds a new list on each call, so callers can change it without touching the registry; its
	 * order follows the hash map and is not fixed.
	 */
	public static List<Class> get() {
		List<Class> returning =new ArrayList<Class>();
		
		for (Class c : classes.values()) {
			returning.add(c);
		}
		
		return returning;
	}
	
	/**
	 * Names are stored lower-cased and the lookup is exact, so get("Defender") finds nothing while
	 * get("defender") finds the kit.
	 */
	public static Class get(String classname) {
		return classes.get(classname);
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public ItemStack[] getItems() {
		return items.toArray(new ItemStack[]{});
	}
	
	@Override
	public void setItems(ItemStack[] itemStack) {
		items =new ArrayList<ItemStack>();
		
		for (ItemStack i : itemStack) {
			items.add(i);
		}
	}
	
	@Override
	public void addItem(ItemStack itemStack) {
		items.add(itemStack);
	}
	
	@Override
	public ItemStack[] getArmour() {
		return armour.toArray(new ItemStack[]{});
	}
	
	@Override
	public void setArmour(ItemStack[] itemStack) {
		armour =new ArrayList<ItemStack>();
		
		for (ItemStack i : itemStack) {
			armour.add(i);
		}
	}
	
	@Override
	public void add(Player player) {
		players.add(player);
		player.getInventory().clear();
		for (ItemStack item : items) {
			player.getInventory().addItem(item);
		}
		boolean isHelmet =false, isChestplate =false, isLeggings =false, isBoots =false;
		
		// Each piece goes to a slot by its type ID, five IDs per slot. Null entries and IDs in no
		// group are skipped, and a later piece for the same slot replaces an earlier one.
		for (ItemStack a : armour) {
			if (a != null) {
				switch (a.getTypeId()) {
					case 298:
					case 302:
					case 306:
					case 310:
					case 314:
						player.getInventory().setHelmet(a);
						isHelmet =true;
						break;
					case 299:
					case 303:
					case 307:
					case 311:
					case 315:
						player.getInventory().setChestplate(a);
						isChestplate =true;
						break;
					case 300:
					case 304:
					case 308:
					case 312:
					case 316:
						player.getInventory().setLeggings(a);
						isLeggings =true;
						break;
					case 301:
					case 305:
					case 309:
					case 313:
					case 317:
						player.getInventory().setBoots(a);
						isBoots =true;
						break;
				}
			}
		}
		// Slots that no piece filled are emptied, so armour worn before does not carry over.
		if (!isHelmet) player.getInventory().setHelmet(null);
		if (!isChestplate) player.getInventory().setChestplate(null);
		if (!isLeggings) player.getInventory().setLeggings(null);
		if (!isBoots) player.getInventory().setBoots(null);
	}
}
