/*
 * Starts and stops the plugin. onEnable first checks that the server's Bukkit build provides
 * YamlConfiguration, and disables the plugin if that lookup fails. Otherwise it sets up Control
 * and Models, writes the bundled model files to disk, preloads the plugin's classes, registers the
 * main and arena configs, hooks up the event listeners and command handler, rebuilds the active
 * arenas and finally registers the class config. Commands are forwarded to CommandHandler and
 * always reported as handled.
 */
package cx.calthor.sa;

import cx.calthor.sa.classes.ClassCreator;
import cx.calthor.sa.configs.ArenaConfig;
import cx.calthor.sa.configs.ClassConfig;
import cx.calthor.sa.configs.MainConfig;
import cx.calthor.sa.interfaces.IConfig;
import cx.calthor.sa.interfaces.IMain;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements IMain{
	private PluginDescriptionFile desc;
	private CommandHandler cmd;
	private Listener listener;
	
	/**
	 * Used for setup.
	 * */
	public void initialize(){
		Control.initialize();	
		Models.initialize();
	}
	
	/**
	 * Called when plugin is activated.
	 * */
	@Override
	public void onEnable() {
		this.desc = this.getDescription();
	
		Class<?> canaryClass;
		try {
			// Loading without initializing only checks that the class exists; a missing class
			// throws, is caught below, and the plugin disables itself and stops enabling.
			canaryClass = Class.forName("org.bukkit.configuration.file.YamlConfiguration", false, Main.class.getClassLoader());
			if(canaryClass == null){
				System.out.print("no support");
				double foo = 1/0;
				System.out.print(foo);
			}
   	 	}
    	catch(Exception e) {
    		System.out.print(this.getPrefix());
			System.out.print(this.getPrefix() + " bukkit build not supported, please update");
			System.out.print(this.getPrefix());
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		ClassCreator.init();
		// Models.initialize runs here and creates the list, so it must come before the addModel
		// calls below.
		this.initialize();
		System.out.print(this.getPrefix()+"Loading...");
		
		Models.addModel("tower.cx");
		Models.addModel("temple.cx");
		Models.addModel("prison.cx");
		Models.addModel("house0.cx");
		Models.addModel("distortion000.cx");
		Models.addModel("distortion001.cx");
		Models.addModel("distortion002.cx");
		Models.addModel("distortion016.cx");
		Models.addModel("distortion017.cx");
		Models.addModel("distortion018.cx");
		Models.addModel("distortion019.cx");
		Models.addModel("distortion020.cx");
		Models.addModel("distortion128.cx");
		Models.addModel("distortion129.cx");
	
		// Copies each listed model into the model directory unless a file of that name is already
		// there.
		Models.export();
		
		//load plugin classes into memory
		this.ImplicitLoadClasses();

		// Registered under "main" and then "arenas", the names Handler's constructor fetches its
		// two configs by.
		IConfig cfg = new MainConfig("main", new File("plugins/SurvivalArena/config.yml"));
		Control.addConfig("main", cfg);
		cfg = new ArenaConfig("arena", new File("plugins/SurvivalArena/arenas.yml"));
		
		Control.addConfig("arenas", cfg);
		
		Control.setMain(this);
		
		this.listener = new Listener(this);
		this.listener.Register(this.getServer().getPluginManager());
		
		this.cmd = new CommandHandler(this.getServer());
		// Every top-level key in arenas.yml is an arena name; those not removed (active: false)
		// are rebuilt on enable.
		cfg.reload();
		Set<String> arenas = cfg.get().getKeys(false);
		for(String name : arenas){
			if(cfg.get().getBoolean(name + ".active", true))
				Control.getHandler().CreateArena(name);
		}
		
		// The class config is registered only after the arenas have been created.
		cfg = new ClassConfig("class", new File("plugins/SurvivalArena/Classes"));
		Control.addConfig("class", cfg);
	}
 
	/**
	 * Called when plugin is disabled.
	 * */
	@Override
	public void onDisable() {
		try{
			// Exceptions from clearing Control are swallowed, so disabling always completes.
			Control.clear();
		} catch (Exception e){}
	}
	
	/**
	 * Load the plugin classes into memory in advance.
	 * */
	private void ImplicitLoadClasses(){
		ClassLoader cl = Main.class.getClassLoader();
		
		ArrayList<String> classes = new ArrayList<String>();
		classes.add("CommandHandler");
		classes.add("Control");
		classes.add("Handler");
		classes.add("Reward");
		classes.add("Listener");
		classes.add("Models");
		classes.add("arena.Arena");
		classes.add("arena.ArenaCleaner");
		classes.add("arena.Cleaner");
		classes.add("arena.ArenaSize");
		classes.add("arena.Survival");
		classes.add("classes.Class");
		classes.add("classes.ClassCreator");
		classes.add("configs.ArenaConfig");
		classes.add("configs.ClassConfig");
		classes.add("configs.MainConfig");
		classes.add("configs.UserConfig");
		classes.add("generators.GeneratorCanyon");
		classes.add("generators.GeneratorDefault");
		classes.add("generators.GeneratorDesert");
		classes.add("generators.GeneratorForrest");
		classes.add("generators.GeneratorMountain");
		classes.add("generators.GeneratorNether");
		classes.add("generators.GeneratorRuins");
		classes.add("generators.GeneratorSwamp");
		classes.add("generators.GeneratorWeb");
		classes.add("generators.GeneratorChaos");
		classes.add("generators.Theme");
		classes.add("generators.Populators.Cactus");
		classes.add("generators.Populators.LevelPopulator");
		classes.add("generators.Populators.Populator");
		classes.add("generators.Populators.Reed");
		classes.add("generators.Populators.RuinPopulator");
		classes.add("generators.Populators.Ruins");
		classes.add("generators.Populators.RuinSpawnArea");
		classes.add("generators.Populators.SpawnArea");
		classes.add("generators.Populators.Structure");
		classes.add("generators.Populators.Tree");
		classes.add("generators.Populators.Lightsource");
		classes.add("interfaces.IArena");
		classes.add("interfaces.IClass");
		classes.add("interfaces.IConfig");
		classes.add("interfaces.IGenerator");
		classes.add("interfaces.IHandler");
		classes.add("interfaces.IMain");
		classes.add("interfaces.IPopulator");
		classes.add("interfaces.ISurvival");
		
		for(String className : classes) {
			try { 
				// loadClass takes the fully qualified name under cx.calthor.sa; a missing class is
				// printed and the rest still load.
				cl.loadClass("cx.calthor.sa." + className);
			} catch (ClassNotFoundException e) {
				System.out.print("error loading plugin. class not found: "+className);
			}
		}
	}
	
	/**
	 * @return prefix of plugin to be used as Tag.
	 * */
	@Override
	public String getPrefix(){
		// Name and version from the plugin description, separated by a space and wrapped in
		// parentheses.
		return "("+this.desc.getName() + " " + this.desc.getVersion()+")";
	}
	
	/**
	 * Handle command.
	 * @param sender who send command.
	 * @param command what command is called.
	 * @param label command label.
	 * @param args arguments of command.
	 * */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// With arguments, only the SurvivalArena command is handled: args ["join", "pit"] call
		// Execute with "join" and ["pit"]. With no arguments, any command goes to the two-argument
		// Execute.
		if(args.length > 0){
			if(command.getName().equalsIgnoreCase("SurvivalArena")){
				cmd.Execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
			}
		} else {
			cmd.Execute(sender, command);
		}
		// Returning true for every command means Bukkit never shows a usage message.
		return true;
	}
}
