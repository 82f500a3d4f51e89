/*
 * Implements the config interface with no behaviour: every method does nothing and get returns
 * null.
 */
package cx.calthor.sa.configs;

import cx.calthor.sa.interfaces.IConfig;

import org.bukkit.configuration.file.YamlConfiguration;

public class UserConfig implements IConfig {
	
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
}
