// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final List<String> aliases;
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases, CommandExecutor executor) {
        super(name);
        this.aliases = aliases;
        this.executor = executor;
    }

    public boolean matches(String label) {
        if (getName().equalsIgnoreCase(label))
            return true;
        for (String alias : aliases)
            if (alias.equalsIgnoreCase(label))
                return true;
        return false;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
