/*
 * Holds the plugin's shared state in static fields: name-keyed maps of configs, arenas, generators
 * and classes, a list of running games, and the server, main plugin and Handler. initialize() must
 * run before any add or get call, because the maps stay null until then, and setMain must run
 * before getServer is used. Map keys are lowercased on both store and lookup, so names are
 * case-insensitive. The list getters return new lists built from the map values, while getGames
 * returns the live list itself.
 */
package cx.calthor.sa;

import cx.calthor.sa.interfaces.IArena;
import cx.calthor.sa.interfaces.IClass;
import cx.calthor.sa.interfaces.IConfig;
import cx.calthor.sa.interfaces.IGenerator;
import cx.calthor.sa.interfaces.ISurvival;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;

public class Control {
	private static HashMap<String, IConfig> configs;
	private static HashMap<String, IArena> arenas;
	private static HashMap<String, IGenerator> generators;
	private static HashMap<String, IClass> classes;
	private static ArrayList<ISurvival> games;
	
	/**
	 * Folder paths relative to the server's working directory, used for plugin data, models and
	 * classes.
	 */
	public static String homeDir = "plugins/SurvivalArena";
	public static String modelDir = "plugins/SurvivalArena/models";
	public static String classDir = "plugins/SurvivalArena/classes";
	
	private static Handler handler;
	private static Server server;
	
	private static Main main;
	
	
	public static void initialize()
	{
		configs = new HashMap<String, IConfig>();
		arenas = new HashMap<String, IArena>();
		generators = new HashMap<String, IGenerator>();
		classes = new HashMap<String, IClass>();
		games = new ArrayList<ISurvival>();
	}
	/**
	 * Creates the Handler from the plugin's server and stores the server and main plugin for later
	 * static access.
	 */
	public static void setMain(Main m)
	{
		//setup handler
		handler = new Handler(m.getServer());
		server = m.getServer();
		main = m;
	}
	/**
	 * Only arenas and generators are emptied; configs, classes and games stay registered.
	 */
	public static void clear()
	{
		arenas.clear();
		generators.clear();
	}
	
	//arenas
	
	public static void addArena(String name, IArena arena)
	{
		// A second arena under the same name in any letter case replaces the first.
		arenas.put(name.toLowerCase(), arena);
	}
	public static void removeArena(String name)
	{
		arenas.remove(name.toLowerCase());
	}
	
	/**
	 * Returns null when no arena is stored under the lowercased name.
	 */
	public static IArena getArena(String name)
	{
		if (arenas.containsKey(name.toLowerCase()))
			return arenas.get(name.toLowerCase());
		return null;
	}
	
	public static List<IArena> getArenas()
	{
		// A copy of the values, so callers can iterate it while arenas are added or removed.
		List<IArena> l = new ArrayList<IArena>(arenas.values());
		return l;
	}
	
	/**
	 * Scans arena names rather than map keys, so it finds an arena by its own name even if it was
	 * stored under a different key.
	 */
	public static boolean arenaExists(String name)
	{
		boolean check = false;
		for (IArena arena : arenas.values())
			if (arena.getName().equalsIgnoreCase(name))
				check = true;
		return check;
	}
	
	//configs
	
	public static void addConfig(String name, IConfig config)
	{
		configs.put(name.toLowerCase(), config);
	}
	
	public static IConfig getConfig(String name)
	{
		if (configs.containsKey(name.toLowerCase()))
			return configs.get(name.toLowerCase());
		return null;
	}
	
	public static List<IConfig> getConfigs()
	{
		List<IConfig> l = new ArrayList<IConfig>(configs.values());
		return l;
	}
	
	//generators
	
	public static void addGenerator(String name, IGenerator generator)
	{
		generators.put(name.toLowerCase(), generator);
	}
	
	public static IGenerator getGenerator(String name)
	{
		if (generators.containsKey(name.toLowerCase()))
			return generators.get(name.toLowerCase());
		return null;
	}
	
	public static List<IGenerator> getGenerators()
	{
		List<IGenerator> l = new ArrayList<IGenerator>(generators.values());
		return l;
	}
	
	//classes
	
	public static void addClass(String name, IClass classe)
	{
		classes.put(name.toLowerCase(), classe);
	}
	
	public static IClass getClass(String name)
	{
		if (classes.containsKey(name.toLowerCase()))
			return classes.get(name.toLowerCase());
		return null;
	}
	
	public static List<IClass> getClasses()
	{
		List<IClass> l = new ArrayList<IClass>(classes.values());
		return l;
	}
	//game
	
	public static void registerGame(ISurvival game)
	{
		games.add(game);
	}
	
	/**
	 * Returns the live list, so callers that change it change the registry directly.
	 */
	public static ArrayList<ISurvival> getGames()
	{
		return games;
	}
	
	/**
	 * Checks every registered game's players; true when the player is in at least one game.
	 */
	public static boolean isPlayerJoined(Player player)
	{
		boolean check = false;
		for (ISurvival game : games)
			for (Player p : game.getPlayers())
				if (p.equals(player))
					check = true;
		return check;
	}
	
	public static void removeGame(ISurvival game)
	{
		games.remove(game);
	}
	//general
	
	public static Handler getHandler()
	{
		// Creates a Handler on first use if setMain has not already made one.
		if (handler == null)
			handler = new Handler(getServer());
		return handler;
	}
	public static Server getServer()
	{
		// Falls back to the main plugin's server, which needs setMain to have run first.
		if (server == null)
			server = main.getServer();
		return server;
	}
	public static Main getMain()
	{
		return main;
	}
	
	/**
	 * Subclasses are tested before their parents, CaveSpider before Spider and PigZombie before
	 * Zombie, so the more specific type wins; entities not listed, players included, return null.
	 */
	public static CreatureType getType(Entity e)
	{
		if (e instanceof CaveSpider)
			return CreatureType.CAVE_SPIDER;
		if (e instanceof Chicken)
			return CreatureType.CHICKEN;
		if (e instanceof Cow)
			return CreatureType.COW;
		if (e instanceof Creeper)
			return CreatureType.CREEPER;
		if (e instanceof Enderman)
			return CreatureType.ENDERMAN;
		if (e instanceof Ghast)
			return CreatureType.GHAST;
		if (e instanceof Giant)
			return CreatureType.GIANT;
		if (e instanceof Pig)
			return CreatureType.PIG;
		if (e instanceof PigZombie)
			return CreatureType.PIG_ZOMBIE; 
		if (e instanceof Sheep)
			return CreatureType.SHEEP;
		if (e instanceof Silverfish)
			return CreatureType.SILVERFISH;
		if (e instanceof Skeleton)
			return CreatureType.SKELETON;
		if (e instanceof Slime)
			return CreatureType.SLIME;
		if (e instanceof Spider)
			return CreatureType.SPIDER;
		if (e instanceof Squid)
			return CreatureType.SQUID;
		if (e instanceof Wolf)
			return CreatureType.WOLF;
		if (e instanceof Zombie)
			return CreatureType.ZOMBIE;
		return null;
	}
}
