// Stand-in for Bukkit's Server: an in-memory server with a main world, players, plugins, commands and a tick clock.
package org.bukkit;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    /** Starts with the main world "world": flat ground of stone, dirt and grass up to 63. */
    public Server() {
        createWorld(new WorldCreator("world").seed(0).generator(new ChunkGenerator() {
            @Override
            public byte[] generate(World world, Random random, int x, int z) {
                byte[] ids = new byte[32768];
                for (int i = 0; i < 32768; i++)
                    ids[i] = (byte) (i % 128 == 0 ? 7 : i % 128 < 61 ? 1 : i % 128 < 63 ? 3 : i % 128 == 63 ? 2 : 0);
                return ids;
            }
        }));
    }

    public World getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    /** The loaded world of that name, or a new one made by the creator's generator. */
    public World createWorld(WorldCreator creator) {
        World world = getWorld(creator.name());
        if (world != null)
            return world;
        world = new World(this, creator.name(), creator.generator(), creator.environment(), creator.seed());
        worlds.put(creator.name().toLowerCase(), world);
        world.prepareSpawn();
        return world;
    }

    public boolean unloadWorld(World world, boolean save) {
        // The save flag is ignored and nothing stops the main world from being unloaded, whereas
        // Bukkit saves on request and refuses to unload the default world.
        if (world == null || !world.getPlayers().isEmpty() || getWorld(world.getName()) != world)
            return false;
        worlds.remove(world.getName().toLowerCase());
        return true;
    }

    public boolean unloadWorld(String name, boolean save) {
        return unloadWorld(getWorld(name), save);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void tick() {
        scheduler.tick();
        for (World world : getWorlds())
            world.tick();
    }

    /** A player connects (again) at the main world's spawn. */
    public Player join(String name, boolean op) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            player = new Player(this, name);
            players.put(name.toLowerCase(), player);
        }
        player.connect(op, getWorlds().get(0).getSpawnLocation());
        return player;
    }

    public Player getPlayer(String name) {
        Player player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    public List<Player> getOnlinePlayers() {
        List<Player> list = new ArrayList<Player>();
        for (Player player : players.values())
            if (player.isOnline())
                list.add(player);
        return list;
    }

    /** Creates the plugin that plugin.yml names, with its description and this server, and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader, URL pluginYml) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugins.add(plugin);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins)
            pluginManager.disablePlugin(plugin);
    }

    /** A node declared in plugin.yml follows its default; an undeclared node is for ops only. */
    public boolean hasPermission(CommandSender sender, String node) {
        for (JavaPlugin plugin : plugins) {
            String def = plugin.getDescription().getPermissionDefault(node);
            if (def != null)
                return def.equals("true") || def.equals("op") && sender.isOp() || def.equals("not op") && !sender.isOp();
        }
        return sender.isOp();
    }

    /** Runs a command line for the plugin whose command name or alias matches its first word. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0]) : null;
            if (command != null) {
                try {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (Throwable t) {
                    // A throwing command is printed and still counts as handled, whereas Bukkit's
                    // command map wraps the throwable in a CommandException and throws it.
                    t.printStackTrace();
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"help\" for help.");
        return false;
    }
}
