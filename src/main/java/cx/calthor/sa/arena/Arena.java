/*
 * Holds one arena: a world built from a theme generator, the creatures allowed in it with their
 * drops and experience, and the players waiting or playing. Load reads the arena's section of the
 * "arenas" config over defaults and creates the world, and Save writes that section back. The
 * constructor runs both, so a name with no section gets a default one written. Players declare
 * ready through setPlayerReady, and once all are ready a Survival game runs in the world. Ending a
 * game goes through CleanUp, which reloads the world and hands it to ArenaCleaner to regenerate
 * before the arena is ready again.
 */
package cx.calthor.sa.arena;

import cx.calthor.sa.Control;
import cx.calthor.sa.generators.Theme;
import cx.calthor.sa.interfaces.IArena;
import cx.calthor.sa.interfaces.IConfig;
import cx.calthor.sa.interfaces.IGenerator;
import cx.calthor.sa.interfaces.ISurvival;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class Arena implements IArena {
    /**
     * ready and active change together through setStatus: (true, true) while a game runs, (false,
     * false) during a rebuild, and (true, false) once the Cleaner has finished.
     */
    private boolean active, ready, pvp;
    private String name;
    private ISurvival survival;
    /**
     * Game length compared against the Survival clock, which starts each game at 9000.
     */
    private long timeLimit;
    private ArrayList<CreatureType> creatures;
    private ArrayList<Player> players, spectators;
    /**
     * Keyed by creature type and filled alongside creatures by setDefaultValues and Load.
     */
    private HashMap<CreatureType, ArrayList<ItemStack>> customDrops;
    private HashMap<CreatureType, Integer> customExperience;
    /**
     * Waiting players mapped to whether they have declared ready. It is created in Save, so
     * addPlayer relies on Save having run, which the constructor ensures.
     */
    private HashMap<Player, Boolean> readyPlayers;
    private ChunkGenerator generator;
    private ArenaSize size;
    private WorldCreator creator;
    private World world;

    public Arena(String name) {
	this.creator = new WorldCreator(name);
	this.name = name;
	this.ready = true;
	this.active = false;
	this.Load();
	this.Save();
    }

    @Override
    public void Save() {
	IConfig cfg = Control.getConfig("arenas");
	// Reloads before writing so that sections written since the last read are kept.
	cfg.reload();
	cfg.get().set(this.name + ".allowsPVP", this.pvp);
	// Each allowed creature becomes a map of type name, experience and drop list. A drop stores
	// damage only when it is above zero, and Load reads a missing damage as 0.
	Object[] objList = new Object[this.creatures.size()];
	for (int i = 0; i < this.creatures.size(); i++) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    map.put("type", this.creatures.get(i).toString());
	    map.put("experience", this.customExperience.get(this.creatures.get(i)));
	    ArrayList<HashMap<String, Integer>> dropList = new ArrayList<HashMap<String, Integer>>();
	    for (ItemStack stack : this.customDrops.get(this.creatures.get(i))) {
		HashMap<String, Integer> drops = new HashMap<String, Integer>();
		drops.put("id", stack.getTypeId());
		if (stack.getDurability() > 0) {
		    drops.put("damage", (int) stack.getDurability());
		}
		drops.put("amount", stack.getAmount());
		dropList.add(drops);
	    }
	    map.put("drops", dropList);
	    objList[i] = map;
	    map = null;
	}
	List<Object> list = Arrays.asList(objList);
	cfg.get().set(this.name + ".theme", ((IGenerator) this.generator).getName());
	cfg.get().set(this.name + ".allowedMobs", list);
	cfg.get().set(this.name + ".timeLimit", this.timeLimit);
	// Save always marks the section active; only Remove writes false.
	cfg.get().set(this.name + ".active", true);
	cfg.get().set(this.name + ".size", this.size.toString());
	cfg.save();
	// Saving resets the ready map, so any ready marks held so far are dropped.
	this.readyPlayers = new HashMap<Player, Boolean>();
	objList = null;
	list = null;
    }

    @Override
    public void Remove() {
	// Marks the section inactive rather than deleting it, then unregisters the arena and unloads
	// its world without saving it.
	IConfig cfg = Control.getConfig("arenas");
	cfg.reload();
	cfg.get().set(this.name + ".active", false);
	cfg.save();
	Control.removeArena(this.name);
	Control.getServer().unloadWorld(this.name, false);
    }

    @Override
    public void Load() {
	// Defaults are applied first, so an arena with no section in the config keeps all of them.
	this.setDefaultValues();
	IConfig cfg = Control.getConfig("arenas");
	cfg.reload();
	if (cfg.get().getKeys(false).contains(this.name)) {
	    // The limit is a number with an optional unit, matched in either case. "24H" keeps the
	    // digits 24 and multiplies by 1000, giving 24000. "2D" gives 2 × 24000 = 48000. With no
	    // unit letter the digits are used as they are.
	    String tl = cfg.get().getString(this.name + ".timeLimit", "24H");
	    int multiplier = 1;
	    if (tl.toUpperCase().endsWith("H")) {
		multiplier = 1000;
	    }
	    if (tl.toUpperCase().endsWith("D")) {
		multiplier = 24000;
	    }
	    this.timeLimit = (long) Integer.parseInt(tl.replaceAll("[^\\d]", "")) * multiplier;

	    this.pvp = cfg.get().getBoolean(this.name + ".allowsPVP", false);
	    String sizeName = cfg.get().getString(this.name + ".size", "Medium");
	    // Matches ArenaSize display names case-insensitively; an unknown name leaves the MEDIUM
	    // set by setDefaultValues.
	    for (ArenaSize size : ArenaSize.values()) {
		if (sizeName.equalsIgnoreCase(size.toString())) {
		    this.size = size;
		}
	    }
	    String theme = cfg.get().getString(this.name + ".theme", "default");
	    // The generator depends on the size, so the size has to be read first.
	    this.generator = (ChunkGenerator) Theme.getGenerator(theme, this.size);
	    // A section replaces the default creature list entirely, so only mobs listed under
	    // allowedMobs are allowed.
	    this.creatures = new ArrayList<CreatureType>();
	    this.customDrops = new HashMap<CreatureType, ArrayList<ItemStack>>();
	    this.customExperience = new HashMap<CreatureType, Integer>();
	    List<Map<String, Object>> mapList = cfg.get().getList(this.name + ".allowedMobs");
	    for (Map<String, Object> map : mapList) {
		// An entry whose type matches no CreatureType adds nothing to creatures, and its drops and
		// experience are stored under a null key.
		CreatureType type = null;
		for (String key : map.keySet()) {
		    if (key.equalsIgnoreCase("type")) {
			for (CreatureType creatureType : CreatureType.values()) {
			    if (((String) map.get(key)).equalsIgnoreCase(creatureType.toString())) {
				this.creatures.add(creatureType);
				type = creatureType;
			    }
			}
		    }
		}
		// A second pass over the keys, so type is already known whatever order the keys come in.
		for (String key : map.keySet()) {
		    if (key.equalsIgnoreCase("drops")) {
			// The list is kept before parsing, so an entry that fails to parse leaves the ones read
			// before it.
			ArrayList<ItemStack> stacks = new ArrayList<ItemStack>();
			this.customDrops.put(type, stacks);
			try {
			    ArrayList<Map<String, Integer>> dropMapList = (ArrayList<Map<String, Integer>>) map.get(key);
			    for (Map<String, Integer> dropMap : dropMapList) {
				// Keys missing from a drop entry fall back to id 4, amount 1 and damage 0.
				int id = 4;
				int amount = 1;
				short damage = 0;
				for (String mapKey : dropMap.keySet()) {
				    if (mapKey.equalsIgnoreCase("id")) {
					id = dropMap.get(mapKey);
				    }
				    if (mapKey.equalsIgnoreCase("amount")) {
					amount = dropMap.get(mapKey);
				    }
				    if (mapKey.equalsIgnoreCase("damage")) {
					damage = (short) ((int) dropMap.get(mapKey));
				    }
				}
				stacks.add(new ItemStack(id, amount, damage));
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }
		    if (key.equalsIgnoreCase("experience")) {
			this.customExperience.put(type, (Integer) map.get(key));
		    }
		}
	    }
	}

	this.players = new ArrayList<Player>();
	this.spectators = new ArrayList<Player>();

	// The world is created with a new random seed on every Load, so each rebuild gets fresh
	// terrain from the same theme.
	this.creator.environment(((IGenerator) this.generator).getEnvironment());
	this.creator.generator(this.generator);
	this.creator.seed((long) (Math.random() * Long.MAX_VALUE));
	this.world = Control.getServer().createWorld(this.creator);
	Control.addArena(this.name.toLowerCase(), this);

	// Natural spawning of monsters and animals is turned off, so creatures come from Survival's
	// spawning rather than the world's.
	this.world.setSpawnFlags(false, false);
	this.world.setPVP(pvp);
	this.world.setStorm(false);
	this.world.setThundering(false);
    }

    @Override
    public void CleanUp(CommandSender sender) {
	// Players still in the arena are moved to the spawn of the server's first world before the
	// unload, so they do not block it.
	for (Player player : this.world.getPlayers()) {
	    player.teleport(Control.getServer().getWorlds().get(0).getSpawnLocation());
	}
	Control.getServer().unloadWorld(this.world, false);
	// Load recreates the world and re-reads the config. The arena is then marked neither ready nor
	// active until the Cleaner finishes regenerating chunks.
	this.Load();
	this.setStatus(false, false);
	ArenaCleaner.Clean(sender, this);
    }

    @Override
    public void setDefaultValues() {
	this.pvp = false;
	creatures = new ArrayList<CreatureType>();
	customDrops = new HashMap<CreatureType, ArrayList<ItemStack>>();
	customExperience = new HashMap<CreatureType, Integer>();
	// Every creature type except MONSTER is allowed, with 10 experience and its own copy of the
	// same eleven drops.
	for (CreatureType creatureType : CreatureType.values()) {
	    if (creatureType != CreatureType.MONSTER) {
		this.creatures.add(creatureType);
		this.customExperience.put(creatureType, 10);
		ArrayList<ItemStack> list = new ArrayList<ItemStack>();
		list.add(new ItemStack(357, 1));
		list.add(new ItemStack(360, 1));
		list.add(new ItemStack(5, 2));
		list.add(new ItemStack(50, 1));
		list.add(new ItemStack(4, 1));
		list.add(new ItemStack(263, 1, (short) 1));
		list.add(new ItemStack(319, 1));
		list.add(new ItemStack(365, 1));
		list.add(new ItemStack(363, 1));
		list.add(new ItemStack(349, 1));
		list.add(new ItemStack(296, 1));
		this.customDrops.put(creatureType, list);
	    }
	}
	// 10 × 24000 = 240000, the same value Load derives from "10D".
	this.timeLimit = 24000 * 10;
	this.size = ArenaSize.MEDIUM;
	this.generator = (ChunkGenerator) Theme.getGenerator("default", this.size);
    }

    @Override
    public void setStatus(boolean ready, boolean active) {
	this.ready = ready;
	this.active = active;
    }

    @Override
    public ArrayList<ItemStack> getDrops(CreatureType type) {
	return this.customDrops.get(type);
    }

    @Override
    public int getExperience(CreatureType type) {
	return this.customExperience.get(type);
    }

    @Override
    public String getName() {
	return this.name;
    }

    @Override
    public World getWorld() {
	return this.world;
    }

    @Override
    public long getTimeLimit() {
	return this.timeLimit;
    }

    @Override
    public ArenaSize getSize() {
	return this.size;
    }

    @Override
    public List<Player> getPlayers() {
	// Reports the running game's list rather than the fields here, and null when no game has been
	// started.
	return this.survival == null ? null : this.survival.getPlayers();
    }

    @Override
    public List<Player> getSpectators() {
	return this.survival == null ? null : this.survival.getSpectators();
    }

    @Override
    public IGenerator getGenerator() {
	return (IGenerator) generator;
    }

    @Override
    public boolean isActive() {
	return active;
    }

    @Override
    public boolean isReady() {
	return this.ready;
    }

    @Override
    public boolean isPVP() {
	return this.pvp;
    }

    @Override
    public boolean isSpectator(Player player) {
	return this.spectators.contains(player);
    }

    @Override
    public void addPlayer(Player player) {
	this.players.add(player);
	this.readyPlayers.put(player, false);
    }

    @Override
    public void addSpectator(Player player) {
	this.spectators.add(player);
    }

    @Override
    public void setPlayerReady(Player player, boolean ready) {
	// A player not yet in the map is added by this call. The game starts once every entry is true:
	// with A ready and B not, check is false, and when B becomes ready both start.
	this.readyPlayers.put(player, ready);
	boolean check = true;
	for (Player p : this.readyPlayers.keySet()) {
	    check = this.readyPlayers.get(p) && check;
	}
	if (check) {
	    this.Start(Arrays.asList(readyPlayers.keySet().toArray(new Player[0])));
	    // The ready players are in the game now, so the next game waits for new ones.
	    this.readyPlayers.clear();
	}
    }

    @Override
    public void leaveUser(Player player) {
	// Removes the player from the waiting, ready and spectator lists. The running game's own list
	// is separate; Survival drops players itself when they die, disconnect or leave the world.
	try {
	    this.players.remove(player);
	} catch (Exception e) {

	}
	try {
	    this.readyPlayers.remove(player);
	} catch (Exception e) {

	}
	try {
	    this.spectators.remove(player);
	} catch (Exception e) {

	}
	player.sendMessage("\u00a77You have left arena " + this.name);
    }

    @Override
    public void Start(Player[] array) {
	// Each Start makes a new Survival and sets its clock to 9000, along with this arena's limit
	// and creatures, before start schedules spawning.
	this.survival = new Survival(this, this.world);
	this.survival.setPlayers(Arrays.asList(array));
	this.survival.setTime(9000);
	this.survival.setTimeLimit(this.timeLimit);
	this.survival.setAllowedCreatures(this.creatures);
	this.survival.start();
	this.setStatus(true, true);
    }

    @Override
    public void Start(List<Player> list) {
	// Same steps as the array form, taking a list.
	this.survival = new Survival(this, this.world);
	this.survival.setPlayers(list);
	this.survival.setTime(9000);
	this.survival.setTimeLimit(this.timeLimit);
	this.survival.setAllowedCreatures(this.creatures);
	this.survival.start();
	this.setStatus(true, true);
    }

    @Override
    public void Stop() {
	// Survival.stop also calls CleanUp on this arena.
	if (this.survival != null) {
	    this.survival.stop();
	    this.survival = null;
	}
	this.setStatus(false, true);
	this.CleanUp(null);
    }

    @Override
    public void Build() {
	// Building is the same as a rebuild: reload the world and regenerate its chunks.
	this.CleanUp(null);
    }
}
