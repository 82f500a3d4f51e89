/*
 * Writes the default kit files on first run. init makes the plugin folder and then its Classes
 * subfolder. Only when Classes holds no files does it fill four static lists with each armour
 * slot's type IDs and call Write. Write builds the items and armour of four named kits and saves
 * each kit to its own YAML file under Classes, using the ID lists to choose the armour key for
 * each piece. The files use the layout that the class config reader turns back into kits.
 */
package cx.calthor.sa.classes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ClassCreator {
	
	/**
	 * Type IDs per armour slot; they are filled only in init just before Write, which needs them
	 * to be set.
	 */
	private static ArrayList<Integer> helmets;
	private static ArrayList<Integer> chestplates;
	private static ArrayList<Integer> leggings;
	private static ArrayList<Integer> boots;
	
	public static void init() {
		// mkdir creates one level only, so the parent folder must exist before the Classes folder
		// is made.
		File file =new File("plugins/SurvivalArena/");
		
		if (!file.exists()) {
			file.mkdir();
		}
		
		file =new File("plugins/SurvivalArena/Classes/");
		
		if (!file.exists()) {
			file.mkdir();
		}
		
		// listFiles gives null when the path is not a readable directory; both null and an empty
		// folder lead to writing the defaults.
		File[] files =file.listFiles();
		
		if (!(files != null && files.length > 0)) {
			
			helmets =new ArrayList<Integer>();
			
			helmets.add(Material.LEATHER_HELMET.getId());
			helmets.add(Material.CHAINMAIL_HELMET.getId());
			helmets.add(Material.IRON_HELMET.getId());
			helmets.add(Material.GOLD_HELMET.getId());
			helmets.add(Material.DIAMOND_HELMET.getId());
			
			chestplates =new ArrayList<Integer>();
			
			chestplates.add(Material.LEATHER_CHESTPLATE.getId());
			chestplates.add(Material.CHAINMAIL_CHESTPLATE.getId());
			chestplates.add(Material.IRON_CHESTPLATE.getId());
			chestplates.add(Material.GOLD_CHESTPLATE.getId());
			chestplates.add(Material.DIAMOND_CHESTPLATE.getId());
			
			leggings =new ArrayList<Integer>();
			
			leggings.add(Material.LEATHER_LEGGINGS.getId());
			leggings.add(Material.CHAINMAIL_LEGGINGS.getId());
			leggings.add(Material.IRON_LEGGINGS.getId());
			leggings.add(Material.GOLD_LEGGINGS.getId());
			leggings.add(Material.DIAMOND_LEGGINGS.getId());
			
			boots =new ArrayList<Integer>();
			
			boots.add(Material.LEATHER_BOOTS.getId());
			boots.add(Material.CHAINMAIL_BOOTS.getId());
			boots.add(Material.IRON_BOOTS.getId());
			boots.add(Material.GOLD_BOOTS.getId());
			boots.add(Material.DIAMOND_BOOTS.getId());
			
			Write();
		}
	}
	
	private static void Write() {
		// Kit name to items and kit name to armour; both maps use the same four names, and the
		// loop below walks the item keys to find each kit's armour list.
		HashMap<String, ArrayList<ItemStack>> classItems =new HashMap<String, ArrayList<ItemStack>>();
		HashMap<String, ArrayList<ItemStack>> classArmour =new HashMap<String, ArrayList<ItemStack>>();
		
		classItems.put("attacker", new ArrayList<ItemStack>());
		
		classItems.get("attacker").add(new ItemStack(Material.DIAMOND_SWORD, 1));
		classItems.get("attacker").add(new ItemStack(Material.BOW, 1));
		classItems.get("attacker").add(new ItemStack(Material.ARROW, 256));
		
		classItems.put("defender", new ArrayList<ItemStack>());
		
		classItems.get("defender").add(new ItemStack(Material.IRON_SWORD, 1));
		classItems.get("defender").add(new ItemStack(Material.GRILLED_PORK, 8));
		classItems.get("defender").add(new ItemStack(Material.COOKED_BEEF, 8));
		classItems.get("defender").add(new ItemStack(Material.IRON_HOE, 1));
		classItems.get("defender").add(new ItemStack(Material.SEEDS, 10));
		classItems.get("defender").add(new ItemStack(Material.PUMPKIN_SEEDS, 10));
		classItems.get("defender").add(new ItemStack(Material.MELON_SEEDS, 10));
		
		classItems.put("mineworker", new ArrayList<ItemStack>());
		
		classItems.get("mineworker").add(new ItemStack(Material.IRON_PICKAXE, 1));
		classItems.get("mineworker").add(new ItemStack(Material.STONE_SWORD, 1));
		classItems.get("mineworker").add(new ItemStack(Material.STONE_SPADE, 1));
		classItems.get("mineworker").add(new ItemStack(Material.COOKED_CHICKEN, 2));
		classItems.get("mineworker").add(new ItemStack(Material.RAILS, 128));
		classItems.get("mineworker").add(new ItemStack(Material.MINECART, 2));
		
		classItems.put("lumberjack", new ArrayList<ItemStack>());
		
		classItems.get("lumberjack").add(new ItemStack(Material.IRON_AXE, 1));
		classItems.get("lumberjack").add(new ItemStack(Material.SHEARS, 1));
		classItems.get("lumberjack").add(new ItemStack(Material.INK_SACK, 10, (short) 15));
		
		
		classArmour.put("attacker", new ArrayList<ItemStack>());
		
		classArmour.get("attacker").add(new ItemStack(Material.IRON_HELMET, 1));
		classArmour.get("attacker").add(new ItemStack(Material.IRON_CHESTPLATE, 1));
		classArmour.get("attacker").add(new ItemStack(Material.IRON_LEGGINGS, 1));
		classArmour.get("attacker").add(new ItemStack(Material.IRON_BOOTS, 1));
		
		classArmour.put("defender", new ArrayList<ItemStack>());
		
		classArmour.get("defender").add(new ItemStack(Material.GOLD_HELMET, 1));
		classArmour.get("defender").add(new ItemStack(Material.GOLD_CHESTPLATE, 1));
		classArmour.get("defender").add(new ItemStack(Material.GOLD_LEGGINGS, 1));
		classArmour.get("defender").add(new ItemStack(Material.GOLD_BOOTS, 1));
		
		classArmour.put("mineworker", new ArrayList<ItemStack>());
		
		classArmour.get("mineworker").add(new ItemStack(Material.DIAMOND_HELMET, 1));
		classArmour.get("mineworker").add(new ItemStack(Material.IRON_CHESTPLATE, 1));
		classArmour.get("mineworker").add(new ItemStack(Material.IRON_LEGGINGS, 1));
		classArmour.get("mineworker").add(new ItemStack(Material.IRON_BOOTS, 1));
		
		classArmour.put("lumberjack", new ArrayList<ItemStack>());
		
		classArmour.get("lumberjack").add(new ItemStack(Material.LEATHER_HELMET, 1));
		classArmour.get("lumberjack").add(new ItemStack(Material.IRON_CHESTPLATE, 1));
		classArmour.get("lumberjack").add(new ItemStack(Material.IRON_LEGGINGS, 1));
		classArmour.get("lumberjack").add(new ItemStack(Material.IRON_BOOTS, 1));
		
		// One configuration object is loaded from each kit's file in turn and then saved back to
		// that same file.
		YamlConfiguration config =new YamlConfiguration();
		
		for (String type : classItems.keySet()) {
			// A failure for one kit's file is printed, and the loop goes on with the next kit.
			try {
				File file =new File("plugins/SurvivalArena/Classes/"+type+".yml");
				
				// A missing file is first created empty so that load has a file to read.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (Exception f) {
						f.printStackTrace();
					}
				}
				
				config.load(file);
				
				ArrayList<HashMap<String, Integer>> fileList =new ArrayList<HashMap<String, Integer>>();
				
				for (ItemStack i : classItems.get(type)) {
					HashMap<String, Integer> map =new HashMap<String, Integer>();
					
					map.put("id", i.getTypeId());
					// The amount is capped at one full stack, so 128 rails with a max stack of 64
					// are stored as amount 64, with the count of stacks kept separately below.
					map.put("amount", Math.min(i.getAmount(), i.getMaxStackSize()));
					// The third constructor argument comes back as the durability, so the ink sack
					// is written with damage 15.
					map.put("damage", (int)i.getDurability());
					// The reader makes "stacks" copies of "amount", so the amount is split into full
					// stacks: 256 arrows with a max stack of 64 give four stacks of 64, 2 minecarts
					// give two stacks of 1, and 10 seeds give one stack of 10.
					map.put("stacks", (i.getAmount() + i.getMaxStackSize() - 1) / i.getMaxStackSize());
					
					fileList.add(map);
						
					map =null;
				}
				config.set("items", fileList);
				
				// Each piece is filed under the slot whose ID list holds its type ID, with damage
				// 0. A piece in no list is not written, and a later piece for the same slot
				// overwrites an earlier one.
				for (ItemStack i : classArmour.get(type)) {
					int id =i.getTypeId();
					
					if (helmets.contains(id)) {
						config.set("armour.helmet.id", id);
						config.set("armour.helmet.damage", 0);
					}
					
					if (chestplates.contains(id)) {
						config.set("armour.chestplate.id", id);
						config.set("armour.chestplate.damage", 0);
					}
					
					if (leggings.contains(id)) {
						config.set("armour.leggings.id", id);
						config.set("armour.leggings.damage", 0);
					}
					
					if (boots.contains(id)) {
						config.set("armour.boots.id", id);
						config.set("armour.boots.damage", 0);
					}
				}
			
				
				config.save(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
