package cx.calthor.sa.arena;

import cx.calthor.sa.interfaces.IArena;

import org.bukkit.command.CommandSender;

/**
 * @description Schedules to clean up arena in parts
 **/
public class ArenaCleaner {
    public static void Clean(CommandSender sender, IArena arena) {
	new Cleaner(sender, arena);
    }
}
