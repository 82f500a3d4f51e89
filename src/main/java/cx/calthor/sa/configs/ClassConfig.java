/*
 * Builds kits from every .yml file in a folder when constructed; a path that is not a folder loads
 * nothing. For each file it creates a kit named after the file, reads an armour section into four
 * slot pieces and an items list into stacks, then passes the kit to Control.addClass. The other
 * config methods do nothing and get returns null, so the loaded YAML stays only in the configs
 * list.
 */
package cx.calthor.sa.configs;

import cx.calthor.sa.Control;
import cx.calthor.sa.interfaces.IConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ClassConfig implements IConfig {
	
	public String name;
	
	private ArrayList<YamlConfiguration> configs;
	
	public ClassConfig(String owner, File f) {
		configs =new ArrayList<YamlConfiguration>();
		if (f.isDirectory()) {
			File[] files =f.listFiles(new Filter());
			
			for (File file : files) {
				YamlConfiguration c =YamlConfiguration.loadConfiguration(file);
				
				configs.add(c);
				
				// The kit name is the file name up to its first dot, so "defender.yml" gives
				// "defender" and "a.b.yml" gives "a". The kit constructor then lower-cases it.
				cx.calthor.sa.classes.Class k =new cx.calthor.sa.classes.Class(file.getName().split("\\.")[0]);
				
				for (String key : c.getKeys(false)) {
					if (key.equalsIgnoreCase("armour")) {
						// Slots with no entry stay null, and the kit skips null pieces when
						// equipping; a slot entry without an id gets ID -1.
						ItemStack helmet =null, chestplate =null, leggings =null, boots =null;
						
						ConfigurationSection s =c.getConfigurationSection(key);
						for (String eKey : s.getKeys(false)) {
							ConfigurationSection e =s.getConfigurationSection(eKey);
							
							if (eKey.equalsIgnoreCase("helmet")) {
								int id =e.getInt("id", -1);
								short damage =(short) e.getInt("damage", 0);
								
								helmet =new ItemStack(id, 1, damage);
							}
							if (eKey.equalsIgnoreCase("chestplate")) {
								int id =e.getInt("id", -1);
								short damage =(short) e.getInt("damage", 0);
								
								chestplate =new ItemStack(id, 1, damage);
							}
							if (eKey.equalsIgnoreCase("leggings")) {
								int id =e.getInt("id", -1);
								short damage =(short) e.getInt("damage", 0);
								
								leggings =new ItemStack(id, 1, damage);
							}
							if (eKey.equalsIgnoreCase("boots")) {
								int id =e.getInt("id", -1);
								short damage =(short) e.getInt("damage", 0);
								
								boots =new ItemStack(id, 1, damage);
							}
						}
						// The array order is helmet, chestplate, leggings and boots. Equipping
						// still picks each slot by type ID, not by position.
						k.setArmour(new ItemStack[]{helmet, chestplate, leggings, boots});
					}
					
					if (key.equalsIgnoreCase("items")) {
						ArrayList<ItemStack> items =new ArrayList<ItemStack>();
						List<Map<String, Integer>> maplist =c.getList(key, null);
						
						for (Map<String, Integer> s : maplist) {
							// Missing keys fall back to ID 1, one item, one stack and damage 0.
							int id =1, amount =1, stacks =1;
							short damage =0;
							
							for (String eKey : s.keySet()) {
								if (eKey.equalsIgnoreCase("id")) id =s.get(eKey);
								if (eKey.equalsIgnoreCase("amount")) amount =s.get(eKey);
								if (eKey.equalsIgnoreCase("stacks")) stacks =s.get(eKey);
								if (eKey.equalsIgnoreCase("damage")) damage =(short)(int)s.get(eKey);
							}
							// One stack is added per count, so stacks 3 with amount 64 gives three
							// stacks of 64; a count of zero or less adds nothing.
							while (stacks > 0) {
								stacks--;
								items.add(new ItemStack(id, amount, damage));
							}
						}
						k.setItems(items.toArray(new ItemStack[]{}));
					}
				}
				Control.addClass(k.getName(), k);
			}
		}
	}
	
	@Override
	public void Configure() {
		
	}
	
	@Override
	public void CheckConfig() {
		
	}
	
	@Override
	public void reload() {
		
	}
	
	@Override
	public void save() {
	}
	
	@Override
	public YamlConfiguration get() {
		return null;
	}
	private class Filter implements FilenameFilter {
		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(".yml");
		}
	}
}
