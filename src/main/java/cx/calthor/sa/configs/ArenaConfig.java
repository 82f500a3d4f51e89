/*
 * Reads one arena's settings from a YAML file, with every key under the arena's name, so the name
 * "lobby" reads "lobby.allowpvp". Each getter reloads the file first, so edits on disk show up at
 * once. Changes made through get and not yet saved are lost at the next getter call.
 */
package cx.calthor.sa.configs;

import cx.calthor.sa.interfaces.IConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.CreatureType;

public class ArenaConfig implements IConfig {
	
	public String name;
	
	private YamlConfiguration config;
	private File file;
	
	public boolean getPVP() {
		reload();
		return config.getBoolean(name+".allowpvp", false);
	}
	
	public String getTheme() {
		reload();
		return config.getString(name+".theme", "default");
	}
	
	public long getTimeLimit() {
		reload();
		return config.getInt(name+".timelimit", 0);
	}
	
	public ArrayList<CreatureType> getCreatures() {
		reload();
		ArrayList<CreatureType> ret =new ArrayList<CreatureType>();
		
		// A missing list defaults to a single empty string, which matches no creature type and
		// gives an empty result.
		List<String> list =config.getList(name+".allowedCreatures", Arrays.asList(new String[]{""}));
		
		for (String s : list) {
			for (CreatureType type : CreatureType.values()) {
				// The enum name loses its underscores but the entry keeps its own. A type named
				// CAVE_SPIDER therefore matches "cavespider" in any letter case, but not
				// "cave_spider".
				if (s.equalsIgnoreCase(type.toString().replace("_", ""))) {
					ret.add(type);
				}
			}
		}
		return ret;
	}
	
	public ArenaConfig(String owner, File f) {
		config =YamlConfiguration.loadConfiguration(f);
		name =owner;
		file =f;
	}
	
	
	@Override
	public void Configure() {
	}
	
	@Override
	public void CheckConfig() {
	}
	
	@Override
	public void reload() {
		config =YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Writes the in-memory copy, including changes made through get since the last reload.
	 */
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
}
