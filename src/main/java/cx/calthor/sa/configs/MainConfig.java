/*
 * Loads the plugin's main YAML file and writes in defaults for missing top-level sections. The
 * constructor must run Configure before CheckConfig, because CheckConfig reads the default lists
 * that Configure builds. CheckConfig reloads from disk, fills in the defaults and always saves the
 * file back.
 */
package cx.calthor.sa.configs;

import cx.calthor.sa.interfaces.IConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

public class MainConfig implements IConfig {
	
	public String name;
	
	private YamlConfiguration config;
	
	/**
	 * Top-level sections checked for presence. Only some of them have a default node, so a missing
	 * "Classes" or "CustomDrops" section stays missing.
	 */
	private ArrayList<String> defaultStreams;
	/**
	 * Default values keyed by their config path.
	 */
	private HashMap<String, Object> defaultNodes;
	
	private File file;
	
	public MainConfig(String owner, File f) {
		name =owner;
		file =f;
		config =YamlConfiguration.loadConfiguration(file);
		
		Configure();
		CheckConfig();
	}
	
	@Override
	public void reload() {
		config =YamlConfiguration.loadConfiguration(file);
	}
	
	@Override 
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public YamlConfiguration get() {
		return config;
	}
	
	@Override
	public void Configure() {
		defaultStreams =new ArrayList<String>();
		
		defaultStreams.add("rewards");
		defaultStreams.add("CustomDrops");
		defaultStreams.add("Classes");
		defaultStreams.add("AllowedCommands");
		
		defaultNodes =new HashMap<String, Object>();
		
		// Seven reward entries, each a map of id, amount, value and data.
		ArrayList<HashMap<String, Integer>> fNode =new ArrayList<HashMap<String, Integer>>();
		HashMap<String, Integer> map =new HashMap<String, Integer>();
		
		map.put("id", 4);
		map.put("amount", 8);
		map.put("value", 1);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 341);
		map.put("amount", 4);
		map.put("value", 20);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 22);
		map.put("amount", 4);
		map.put("value", 30);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 265);
		map.put("amount", 8);
		map.put("value", 50);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 50);
		map.put("amount", 16);
		map.put("value", 25);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 266);
		map.put("amount", 8);
		map.put("value", 75);
		map.put("data", 0);
		fNode.add(map);
		map =new HashMap<String, Integer>();
		
		map.put("id", 264);
		map.put("amount", 1);
		map.put("value", 125);
		map.put("data", 0);
		fNode.add(map);
		
		defaultNodes.put("rewards", fNode);
		
		ArrayList<String> tmp =new ArrayList<String>();
		
		tmp.add("reload");
		tmp.add("help");
		tmp.add("tell");
		tmp.add("list");
		
		defaultNodes.put("AllowedCommands", tmp);
	}
	
	@Override
	public void CheckConfig() {
		reload();
		
		// A default node is written when a section is absent and the node's path starts with that
		// section's name. A section that exists, whatever it holds, is left as it is.
		for (String s : defaultStreams) {
			if (config.get(s) == null) {
				for (String n : defaultNodes.keySet()) {
					if (n.startsWith(s)) config.set(n, defaultNodes.get(n));
				}
			}
		}
		save();
	}
}
