/*
 * Declares a YAML-backed configuration that can be reloaded, saved, configured and checked,
 * exposing its YamlConfiguration through get.
 */
package cx.calthor.sa.interfaces;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Interface for a Configuration file
 */
public interface IConfig {
	public void reload();
	public void save();
	public YamlConfiguration get();	
	public void Configure();
	public void CheckConfig();
}
