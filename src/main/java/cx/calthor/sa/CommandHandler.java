/*
 * Handles the plugin's text commands: one Execute overload treats the command's own name as a
 * class name or as "classlist", and the other takes a subcommand word plus arguments and sends it
 * to one handler per word. Each handler checks the sender's permission and arguments, then reads
 * or changes shared state through the static Control registry. Set writes arena options to the
 * "arenas" config and reloads the arena, and Rebuild and theme or size changes pass the arena to
 * ArenaCleaner. Unknown subcommands and a missing handler fall back to printing the help list.
 */
package cx.calthor.sa;

import cx.calthor.sa.arena.ArenaCleaner;
import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Theme;
import cx.calthor.sa.interfaces.IArena;
import cx.calthor.sa.interfaces.IClass;
import cx.calthor.sa.interfaces.IConfig;
import cx.calthor.sa.interfaces.IGenerator;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHandler {
	/**
	 * Subcommand words accepted by the second Execute; a word not in this list is answered with
	 * the help text.
	 */
	private static ArrayList<String> commands;
	
	/**
	 * Initializes an instance
	 * @param server
	 */
	public CommandHandler(Server server) {
		// The list is static, so each new instance replaces the list shared by every instance.
		commands = new ArrayList<String>();
		for (String command : new String[] { "join", "create", "remove", "leave", "help", "list" , "info", "rebuild", "set", "reload", "class" })
			commands.add(command);
	}
	/**
	 * Executes a command from a sender
	 * @param s Bukkit sender
	 * @param cmd a command
	 */
	public void Execute(CommandSender s, Command cmd)
	{
		// The fixed "classlist" name prints every registered class name to any sender, player or
		// console.
		if (cmd.getName().equalsIgnoreCase("classlist"))
		{
			s.sendMessage("SurvivalArena classes:");
			for (IClass c : Control.getClasses())
				s.sendMessage(c.getName());
			return;
		}
		
		if (s instanceof Player)
		{
			Player p = (Player)s;
			// Each class can act as its own command: the command name is looked up as a class name
			// (case-insensitive, because Control lowercases class keys) and the player is added to
			// it.
			IClass c = Control.getClass(cmd.getName());
			if (c != null)
			{
				c.add(p);
				
				return;
			}
		}
		// Reached by non-players and by command names that match no class.
		s.sendMessage(Control.getMain().getPrefix());
	}
	/**
	 * Executes a command from a sender
	 * @param s Bukkit sender
	 * @param cmd a command
	 * @param args arguments
	 */
	public void Execute(CommandSender s, String cmd, String[] args) 
	{
		// noCMD starts true and turns false once any entry in commands equals cmd ignoring case,
		// so for example "JOIN" is accepted and "foo" goes to Help.
		boolean noCMD = true;
		for (String command : commands)
			if (command.equalsIgnoreCase(cmd))
				noCMD = noCMD && !command.equalsIgnoreCase(cmd);

		if (noCMD)
		{
			Help(s, args);
			return;
		}
		// Stays null for console senders; join and leave need a real player and refuse otherwise.
		Player player = null;
		
		if (s instanceof Player)
			player = (Player)s;
			
		// The checks below are independent ifs, not else-ifs, but at most one matches because the
		// command words differ.
		if (cmd.equalsIgnoreCase("join"))
		{
			if (player == null) 
			{
				s.sendMessage("only players can join an arena");
				return;
			}
			Join(player, args);
		}
			
			
		if (cmd.equalsIgnoreCase("create"))
			Create(s, args);
		
		if (cmd.equalsIgnoreCase("remove"))
			Remove(s, args);
		
		if (cmd.equalsIgnoreCase("leave"))
		{
			if (player == null) 
			{
				s.sendMessage("how did you join the arena?! O_o");
				return;
			}
			Leave(s, args);
		}
		if (cmd.equalsIgnoreCase("help"))
			Help(s, args);
		
		if (cmd.equalsIgnoreCase("list"))
			List(s, args);
		
		if (cmd.equalsIgnoreCase("info"))
			Info(s, args);
		
		if (cmd.equalsIgnoreCase("rebuild"))
			Rebuild(s, args);
		
		if (cmd.equalsIgnoreCase("set"))
			Set(s, args);
		if (cmd.equalsIgnoreCase("reload"))
			Reload(s, args);
		if (cmd.equalsIgnoreCase("class"))
			Class(s, args);
		
	}
	/**
	 * Joins an arena and checks if there is a clear inventory
	 * @param s
	 * @param args
	 */
	public void Join(Player s, String[] args)
	{
		//permission check
		if (!s.hasPermission("SurvivalArena.join"))
		{ s.sendMessage("you don't have permission to join an arena"); return; }
		//now the player should be a player ^^
		Player player = null;
		
		if (s instanceof Player) player = (Player)s;
			
		if (player == null) 
		{
			s.sendMessage("only players can join an arena");
			return;
		}	
		// args[0] is the arena name; further arguments are ignored.
		if (args.length == 0) { s.sendMessage("arena name cannot be empty."); return; }
		String name = args[0];
		
		// arenaExists compares against each arena's own name, ignoring case.
		if (!Control.arenaExists(name)) { s.sendMessage("there is no arena with the name " + name); return; }
		
		//check inventory
		int totalId = 0;
		// Any armour slot with a non-zero type id pushes totalId above zero and stops the join.
		for (ItemStack piece : s.getInventory().getArmorContents())
			totalId += piece.getTypeId();
		if (totalId > 0)
		{ s.sendMessage("cannot enter " + name + " with armour"); return; }
		
		// totalId is still zero here, because the armour check returned on any non-zero total;
		// empty slots are null and are skipped.
		for (ItemStack piece : s.getInventory().getContents())
			if (piece != null)
				totalId += piece.getTypeId();
		if (totalId > 0)
		{ s.sendMessage("cannot enter " + name + " with items"); return; }
		//inventory is now good

		
		
		IArena arena = Control.getArena(name);
		if (arena == null) { s.sendMessage("arena " + name + " not found"); return; }
		//IArena is not active
		System.out.print(arena.getName());
		// The arena must be inactive and ready; either failing check stops the join before any
		// teleport.
		if (arena.isActive()) { s.sendMessage("arena " + name + " has already started"); return; }
		//IArena is ready
		if (!arena.isReady()) { s.sendMessage("arena " + name + " is not ready yet"); return; }
		System.out.print(arena.getName());
		System.out.print(arena.getWorld().getName());
		// The teleport target is the world that shares the arena's name, at its spawn location.
		World w = Control.getServer().getWorld(arena.getName());
		player.teleport(w.getSpawnLocation());
	}
	/**
	 * Creates an arena and checks if the name is already in use
	 * @param s
	 * @param args
	 */
	public void Create(CommandSender s, String[] args)
	{
		// The name must be new; an existing arena with the same name in any letter case refuses
		// the create.
		if (!s.hasPermission("SurvivalArena.create"))
		{ s.sendMessage("you don't have permission to create an arena"); return; }
		if (args.length == 0) { s.sendMessage("please enter a name for the arena"); return; }
		
		String name = args[0];
		
		if (Control.arenaExists(name)) { s.sendMessage("there is already an arena with the name " + name); return; }
		// Progress always goes to the console log, and is also sent as a message when the sender
		// is a player.
		System.out.print("creating arena " + name + "...");
		
		if (s instanceof Player)
			s.sendMessage("creating arena " + name + "...");
		// The actual world and arena setup is done by the shared Handler from Control.
		Control.getHandler().CreateArena(name);
		
		
		
		System.out.print("arena " + name + " is created");
		if (s instanceof Player)
			s.sendMessage("arena " + name + " is created");
	}
	/**
	 * Removes an arena and checks if the name exists
	 * @param s
	 * @param args
	 */
	public void Remove(CommandSender s, String[] args)
	{
		if (!s.hasPermission("SurvivalArena.remove")) 
		{ s.sendMessage("you don't have permission to remove an arena"); return; }
		if (args.length == 0) { s.sendMessage("please enter a valid name"); return; }
		
		String name = args[0];
		
		if (!Control.arenaExists(name)) { s.sendMessage("there is no arena with the name " + name); return; }
		// Handler.RemoveArena does the removal; the confirmation is sent right after, whatever the
		// removal did.
		Control.getHandler().RemoveArena(name);
		s.sendMessage("removed arena " + name);
	}
	/**
	 * Leaves an arena
	 * @param s
	 * @param args
	 */
	public void Leave(CommandSender s, String[] args)
	{
		Player player = null;
		if (s instanceof Player)
			player = (Player)s;
		
		if (player == null) 
		{ s.sendMessage("how did you enter an arena?! O_o"); return; }
		World world = player.getWorld();
		
		// The world name is lowercased to match Control's arena keys; a player outside an arena
		// world gets no message and nothing changes.
		if (Control.getArena(world.getName().toLowerCase()) == null)
			return;

		// Inventory and all four armour slots are emptied before the teleport, so arena items do
		// not leave with the player.
		player.getInventory().clear();
		player.getInventory().setHelmet(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setLeggings(null);
		player.getInventory().setBoots(null);
		
		// Players are sent to the spawn of the server's first loaded world.
		player.teleport(player.getServer().getWorlds().get(0).getSpawnLocation());
	}
	
	/**
	 * prints help for the sender
	 * @param s
	 * @param args
	 */
	public void Help(CommandSender s, String[] args)
	{	
		// Operators see every entry; others see the protected entries only when they hold the
		// matching permission.
		boolean OP = s.isOp();
		s.sendMessage("~< Survival Arena >~");
		s.sendMessage("> Join [name]");
		if (s.hasPermission("SurvivalArena.create") || OP)
			s.sendMessage("> Create [name]");
		if (s.hasPermission("SurvivalArena.remove") || OP)
			s.sendMessage("> Remove [name]");
		s.sendMessage("> Leave");
		s.sendMessage("> Help");
		s.sendMessage("> List [(optional)page]");
		s.sendMessage("> Info [(optional)name]");
		if (s.hasPermission("SurvivalArena.rebuild") || OP)
			s.sendMessage("> Rebuild [name]");
		if (s.hasPermission("SurvivalArena.reload") || OP)
			s.sendMessage("> Reload [name]");
		if (s.hasPermission("SurvivalArena.setOptions") || OP)
			s.sendMessage("> Set [name] [option] [value]");
	}
	/**
	 * lists the arena's
	 * @param s
	 * @param args
	 */
	public void List(CommandSender s, String[] args)
	{
		s.sendMessage("list of arena's:");
		for (IArena arena : Control.getArenas())
		{
			s.sendMessage(arena.getName());
		}
	}
	/**
	 * prints info about the server or an arena
	 * @param s
	 * @param args
	 */
	public void Info(CommandSender s, String[] args)
	{
		// With a known arena name, arena details are shown; a missing or unknown name falls
		// through to the server summary.
		if (args.length > 0)
		{
			String name = args[0];
			if (Control.arenaExists(name))
			{	
				IArena arena = Control.getArena(name);
				s.sendMessage("SurvivalArena arena information");
				s.sendMessage("arena name: " + arena.getName());
				s.sendMessage("theme: " + arena.getGenerator().getName());
				// getSize() is read as the distance from centre to edge, so a size of 50 is shown
				// as "100 x 100".
				s.sendMessage("size : " + (arena.getSize().getSize() * 2) + " x " + (arena.getSize().getSize() * 2));
				return;
			}
		}
		s.sendMessage("SurvivalArena information");
		s.sendMessage("arena's loaded: " + Control.getArenas().size() );
		s.sendMessage("classes loaded: " + Control.getClasses().size() );

	}
	/**
	 * rebuilds an arena
	 * @param s
	 * @param args
	 */
	public void Rebuild(CommandSender s, String[] args)
	{
		if (!s.hasPermission("SurvivalArena.rebuild")) 
		{ s.sendMessage("you don't have permission to rebuild an arena"); return; }
		if (args.length == 0) { s.sendMessage("please enter a valid name"); return; }
		
		String name = args[0];
		
		if (!Control.arenaExists(name)) { s.sendMessage("arena " + name + " does not exist"); return; }
		
		s.sendMessage("rebuilding arena " + name);
		IArena arena = Control.getArena(name);
		// The sender is passed on so the cleaner can report progress back to them.
		ArenaCleaner.Clean(s, arena);
		
	}
	/**
	 * Set option in "arenas"
	 * <name>
	 * theme [theme]
	 * size [size name]
	 * timelimit [1h/365d/etc]
	 * 
	 * @param s
	 * @param args
	 */
	public void Set(CommandSender s, String[] args)
	{
		if (!s.hasPermission("SurvivalArena.setOptions"))
		{ s.sendMessage("you don't have permission to set options"); return; }
		if (args.length == 0) { s.sendMessage("no arena selected"); return; }
		String name = args[0];
		if (!Control.arenaExists(name)) { s.sendMessage("arena " + name + " does not exist"); return; }
		
		IArena arena = Control.getArena(name);
		// Option changes are written to the config registered under "arenas", keyed by the arena's
		// name.
		IConfig cfg = Control.getConfig("arenas");
		
		if (cfg == null) { s.sendMessage("failed to load config file"); return; }
		
		// One argument lists the properties; two print the current value; three set a new value.
		if (args.length == 1)
		{
			s.sendMessage("no property selected, try one of these:");
			s.sendMessage("theme");
			s.sendMessage("size");
			s.sendMessage("timelimit");
			s.sendMessage("pvp");
			return;
		}
		
		String property = args[1];
		
		if (args.length == 2) {
			if (property.equalsIgnoreCase("theme")) { s.sendMessage(arena.getGenerator().getName()); return; }
			if (property.equalsIgnoreCase("size")) { s.sendMessage(arena.getSize().toString()); return; }
			if (property.equalsIgnoreCase("timelimit")) { s.sendMessage(arena.getTimeLimit() + ""); return; }
			if (property.equalsIgnoreCase("pvp")) { s.sendMessage(arena.isPVP() + ""); return; }
			s.sendMessage("there is no property called " + property.toLowerCase());
			return;
		}
		
		String value = args[2];
		
		//theme
		if (property.equalsIgnoreCase("theme")) 
		{
			// The generator lookup with a medium size only checks that the theme name is known;
			// the result is not kept.
			if (Theme.getGenerator(value, ArenaSize.MEDIUM) == null) { s.sendMessage("no generator available"); return; }
			
			s.sendMessage("preparing theme change for arena " + arena.getName() + " to theme " + value.toLowerCase());
			// The config is reloaded before the change and saved after it, so the save starts from
			// the file's current contents, then arena.Load() picks up the new value.
			cfg.reload();
			cfg.get().set(arena.getName() + ".theme", value.toLowerCase());
			cfg.save();
			arena.Load();
			arena.CleanUp(null);
			s.sendMessage("changed arena theme to " + value.toLowerCase());
			// Theme and size change the terrain, so the arena is rebuilt after the cleanup.
			ArenaCleaner.Clean(s, arena);
		}
		//size
		if (property.equalsIgnoreCase("size"))
		{
			boolean sizeExists = false;
			// The matching size replaces value, so the config stores the enum's own spelling, e.g.
			// "medium" is saved as "MEDIUM".
			for (ArenaSize size : ArenaSize.values())
				if (value.equalsIgnoreCase(size.toString())) { value = size.toString(); sizeExists = true; }	
			if (!sizeExists) { s.sendMessage("there is no size called " + value.toLowerCase()); return; }
			cfg.reload();
			cfg.get().set(arena.getName() + ".size", value);
			cfg.save();
			arena.Load();
			arena.CleanUp(null);
			s.sendMessage("changed arena size to " + value.toLowerCase());
			ArenaCleaner.Clean(s, arena);
		}
		//timeLimit
		if (property.equalsIgnoreCase("timelimit"))
		{
			// A trailing H multiplies by 1000 and a trailing D by 24000, so "2d" gives 2 * 24000 =
			// 48000 and "3h" gives 3000.
			int multiplier = 1;
			if (value.toUpperCase().endsWith("H")) multiplier = 1000;
			if (value.toUpperCase().endsWith("D")) multiplier = 24000;
			
			long timeLimit = 0;
			// All non-digits are stripped first, so "1h30" becomes 130 * 1000. A value with no
			// digits, or too many for an int, is refused, as loading the arena could not read it.
			try { timeLimit = (long)Integer.parseInt(value.replaceAll("[^\\d]", "")) * multiplier; }
			catch (NumberFormatException e) { s.sendMessage("cannot read time limit " + value); return; }
			// A plain "500" has multiplier 1 and is refused, while "1h" gives exactly 1000 and is
			// accepted.
			if (timeLimit < 1000) { s.sendMessage("time limit cannot be below 1000 [one minecraft-hour]"); return; } 
			cfg.reload();
			// The raw text, such as "2d", is stored rather than the computed number, and no
			// rebuild follows, only the cleanup.
			cfg.get().set(arena.getName() + ".timeLimit", value);
			cfg.save();
			arena.Load();
			arena.CleanUp(null);
			s.sendMessage("changed timeLimit for arena "+ arena.getName() + " to " + value.toUpperCase());
		}
		//PVP
		if (property.equalsIgnoreCase("pvp"))
		{
			// Any word outside both lists, e.g. "maybe", leaves pvp false and turns pvp off.
			boolean pvp = false;
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("1")) pvp = true;
			if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("off") || value.equalsIgnoreCase("no") || value.equalsIgnoreCase("0")) pvp = false;
			
			cfg.reload();
			cfg.get().set(arena.getName() + ".allowsPVP", pvp);
			cfg.save();
			// PVP only needs the reload; the arena is not cleaned up or rebuilt.
			arena.Load();
			if (pvp)
				s.sendMessage("activated pvp for arena " + arena.getName());
			else
				s.sendMessage("deactivated pvp for arena " + arena.getName());
		}
		
	}
	/**
	 * Reloads an arena
	 * @param s
	 * @param args
	 */
	public void Reload(CommandSender s, String[] args)
	{
		if (!s.hasPermission("SurvivalArena.reload")) 
		{ s.sendMessage("you don't have permission to reload an arena"); return; }
		// With no name every arena gets CleanUp with the sender; player-started reloads are also
		// written to the console log.
		if (args.length == 0) 
		{ 
			s.sendMessage("reloading all arena's");
			if (s instanceof Player)
				System.out.print(s.getName()+ " reloaded all arena's");
			for (IArena arena : Control.getArenas())
				arena.CleanUp(s);
			s.sendMessage("server may get laggy becouse of that :l");
			if (s instanceof Player)
				System.out.print("server may get laggy becouse of " + s.getName() +" :l");
			return; 
		}
		
		String name = args[0];
		
		if (!Control.arenaExists(name)) { s.sendMessage("arena " + name + " does not exist"); return; }
		
		IArena arena = Control.getArena(name);
		arena.CleanUp(s);
	}
	/**
	 * Selects a class
	 * @param s
	 * @param args
	 */
	public void Class(CommandSender s, String[] args)
	{
		// With no argument any sender, console included, gets the class list.
		if (args.length == 0)
		{
			s.sendMessage("Available classes:");
			for (IClass c : Control.getClasses())
				s.sendMessage(c.getName());
			return;
		}
		
		if (!(s instanceof Player))
		{ s.sendMessage("Only players can have classes"); return; }
		
		Player p = (Player)s;
		
		// The player's current world name must be an arena name, so classes can only be picked
		// inside an arena world.
		if (!Control.arenaExists(p.getWorld().getName())) { s.sendMessage("you're not in an arena!"); return; }
		IArena arena = Control.getArena(p.getWorld().getName());
		IGenerator gen = arena.getGenerator();
		// The x and z coordinates are scaled by the generator's fixedWidth at the player's height,
		// combined with the height offset from y 64, and the distance is compared with the arena
		// size minus one.
		Location l = p.getLocation();
		// players inside the arena area below the spawn height may not pick a class
		if (Math.sqrt(l.getX() * gen.fixedWidth((int)l.getY()) * l.getX() * gen.fixedWidth((int)l.getY()) + l.getZ() * gen.fixedWidth((int)l.getY()) * l.getZ() * gen.fixedWidth((int)l.getY()) + (l.getY() - 64) * (l.getY() - 64)) < arena.getSize().getSize() - 1 && l.getY() < gen.getSpawnY() - 4)
		{ s.sendMessage("you're not allowed to do that here"); return; }
		
		String name = args[0];
		// Class names match ignoring case; an unknown name ends the command with no message.
		for (IClass c : Control.getClasses())
			if (c.getName().equalsIgnoreCase(name))
			{
				c.add(p);
				return;
			}
	}
}
