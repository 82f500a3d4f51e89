// Stand-in for Bukkit's JavaPlugin: a plugin created by the server from its plugin.yml.
package org.bukkit.plugin.java;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
    private Server server;
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private boolean enabled;

    /** Given by the server before onEnable. */
    public final void init(Server server, PluginDescriptionFile description) {
        // Unlike Bukkit's initialize, no data folder, jar file or class loader is given or kept.
        this.server = server;
        this.description = description;
        for (Map.Entry<String, List<String>> command : description.getCommands().entrySet())
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue(), this));
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The declared command of that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        for (PluginCommand command : commands.values())
            if (command.matches(name))
                return command;
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
