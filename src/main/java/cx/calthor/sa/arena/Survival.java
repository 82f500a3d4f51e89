/*
 * Runs one game in an arena world. A repeating task advances a clock, drops players who die,
 * disconnect or leave the world, and spawns creatures up to fixed caps until the clock passes the
 * limit or no players remain. Creature types are split into flying, burning, passive and other
 * groups, narrowed to the arena's allowed list, and each spawned entity is tracked by ID in the
 * total map and in its group's map. Arena sets players, time, limit and creatures before start,
 * and stop cancels the task and hands the world back to the arena for cleanup.
 */
package cx.calthor.sa.arena;

import cx.calthor.sa.Control;
import cx.calthor.sa.interfaces.IArena;
import cx.calthor.sa.interfaces.ISurvival;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Survival implements ISurvival, Runnable {
    private ArrayList<Player> players, spectators;
    /**
     * Spawned entities keyed by entity ID. mobs holds all of them and the other three hold only
     * those spawned from their group, so each group is checked against its own cap.
     */
    private HashMap<Integer, Entity> mobs, flying, passive, burning;
    private long time, timeLimit, timeSpeed;
    private IArena arena;
    private World world;
    private final int mobLimit = 48, flyingLimit = 8, passiveLimit = 16, burningLimit = 32;
    private ArrayList<CreatureType> flyingCreatures, burningCreatures, passiveCreatures, otherCreatures;
    private Random random;
    private int gameId;

    public Survival(IArena arena, World world) {
	this.players = new ArrayList<Player>();
	this.spectators = new ArrayList<Player>();
	this.mobs = new HashMap<Integer, Entity>();
	this.flying = new HashMap<Integer, Entity>();
	this.passive = new HashMap<Integer, Entity>();
	this.burning = new HashMap<Integer, Entity>();
	this.flyingCreatures = new ArrayList<CreatureType>();
	this.flyingCreatures.add(CreatureType.GHAST);
	this.burningCreatures = new ArrayList<CreatureType>();
	this.burningCreatures.add(CreatureType.ENDERMAN);
	this.burningCreatures.add(CreatureType.SKELETON);
	this.burningCreatures.add(CreatureType.ZOMBIE);
	this.passiveCreatures = new ArrayList<CreatureType>();
	this.passiveCreatures.add(CreatureType.CHICKEN);
	this.passiveCreatures.add(CreatureType.PIG);
	this.passiveCreatures.add(CreatureType.WOLF);
	this.passiveCreatures.add(CreatureType.COW);
	this.passiveCreatures.add(CreatureType.PIG_ZOMBIE);
	this.passiveCreatures.add(CreatureType.SHEEP);
	this.passiveCreatures.add(CreatureType.SQUID);
	this.otherCreatures = new ArrayList<CreatureType>();
	for (CreatureType type : CreatureType.values()) {
	    // other gets every type that is in no other group, including MONSTER, which run skips when
	    // it is picked.
	    if (!this.flyingCreatures.contains(type) && !this.burningCreatures.contains(type) && !this.passiveCreatures.contains(type))
		this.otherCreatures.add(type);
	}
	this.time = 0;
	this.timeSpeed = 10;
	this.timeLimit = 24000 * 4;
	this.arena = arena;
	this.world = world;
	// Seeded from the world seed, which Arena picks at random for each build, so spawn choices
	// differ between games.
	this.random = new Random(this.world.getSeed());
    }

    @Override
    public long getTime() {
	return this.time;
    }

    @Override
    public IArena getArena() {
	return this.arena;
    }

    @Override
    public List<Player> getPlayers() {
	return this.players;
    }

    @Override
    public List<Player> getSpectators() {
	return this.spectators;
    }

    @Override
    public List<Integer> getMobs() {
	return Arrays.asList(this.mobs.keySet().toArray(new Integer[0]));
    }

    @Override
    public void setTime(long time) {
	this.time = time;
    }

    @Override
    public void setTimeLimit(long timelimit) {
	this.timeLimit = timelimit;
    }

    @Override
    public void setAllowedCreatures(ArrayList<CreatureType> allowedcreatures) {
	// Intersects each group with the allowed list, so a type that is not allowed is never picked.
	this.flyingCreatures.retainAll(allowedcreatures);
	this.burningCreatures.retainAll(allowedcreatures);
	this.passiveCreatures.retainAll(allowedcreatures);
	this.otherCreatures.retainAll(allowedcreatures);
    }

    @Override
    public void clearMobs() {
	for (Entity e : this.world.getEntities()) {
	    if (this.mobs.containsKey(e.getEntityId())) {
		e.remove();
	    }
	}
	this.mobs.clear();
    }

    @Override
    public void addSpectator(Player player) {
	this.spectators.add(player);
    }

    @Override
    public void removePlayer(Player player) {
	players.remove(player);
    }

    @Override
    public void setPlayers(List<Player> players) {
	// Copied, so later changes to the caller's list don't change who is in the game.
	this.players = new ArrayList<Player>(players);
	for (Player player : players) {
	    playerGetReady(player);
	    player.sendMessage("\u00a77Try to survive as long as possible");
	}
    }

    private void playerGetReady(Player player) {
	// Places the player at a random point within 8 blocks of the origin at height 65, resets food,
	// health, experience and status, and points the compass at the origin.
	double dir = Math.random() * Math.PI * 2;
	double dis = Math.random() * 8;
	player.teleport(new Location(player.getWorld(), Math.cos(dir) * dis, 65, Math.sin(dir) * dis));
	player.setExhaustion(0);
	player.setFoodLevel(20);
	player.setHealth(20);
	player.setCompassTarget(new Location(player.getWorld(), 0, 66, 0));
	player.setSneaking(false);
	player.setTotalExperience(0);
	player.setSprinting(false);
	player.setFallDistance(0);
	player.setFireTicks(0);
	player.setSleepingIgnored(true);
    }

    @Override
    public void start() {
	// Runs every 10 ticks from the next tick. Existing non-player entities are removed so the
	// world starts without creatures.
	this.gameId = Control.getServer().getScheduler().scheduleSyncRepeatingTask(Control.getMain(), this, 1, 10);
	Control.registerGame(this);
	clearMobs();
	for (Entity e : this.world.getEntities()) {
	    if (!(e instanceof Player)) {
		e.remove();
	    }
	}
	System.out.print("game started");
    }

    @Override
    public void stop() {
	// gameId stays 0 until start runs, so calling stop before start does nothing.
	if (this.gameId == 0) {
	    return;
	}
	Control.getServer().getScheduler().cancelTask(this.gameId);
	Control.removeGame(this);
	clearMobs();
	arena.CleanUp(null);
	System.out.print("game stopped, preparing for next game...");
    }

    @Override
    public void run() {
	// Checked before the clock moves. From 9000 with a limit of 24000, time reaches 24000 after
	// 1500 runs, and the game stops on run 1502.
	if (this.time > this.timeLimit || this.players.size() == 0) {
	    stop();
	    return;
	}
	this.time += this.timeSpeed;
	// Iterates from the end so that removing a player doesn't skip the next one.
	for (int i = players.size() - 1; i >= 0; i--) {
	    Player p = players.get(i);
	    if (p.isDead() || !p.isOnline() || !p.getWorld().getName().equalsIgnoreCase(world.getName())) {
		System.out.print("removed player " + p.getName() + " from the game");
		players.remove(p);
	    }
	}
	// Iterates over a copy, since entries are removed from mobs inside the loop.
	for (Entity e : new ArrayList<Entity>(this.mobs.values())) {
	    if (e.isDead()) {
		this.mobs.remove(e.getEntityId());
		if (this.flying.containsKey(e.getEntityId())) {
		    this.flying.remove(e.getEntityId());
		}
		if (this.burning.containsKey(e.getEntityId())) {
		    this.burning.remove(e.getEntityId());
		}
		if (this.passive.containsKey(e.getEntityId())) {
		    this.passive.remove(e.getEntityId());
		}
	    }
	}
	if (this.mobs.size() < this.mobLimit) {
	    CreatureType type = null;
	    int kind = 0;
	    // Later checks overwrite earlier ones, so passive wins when it has room, then burning,
	    // then flying. Flying and burning types are picked only at night, when world time is past
	    // 12000 of each 24000. Other types are used only when no group gave a type. Example: at
	    // night, with passive full at 16 and burning at 5 of 32, a burning type is chosen.
	    if (this.flyingCreatures.size() > 0 && this.flying.size() < this.flyingLimit && world.getTime() % 24000 > 12000) {
		type = this.flyingCreatures.get(random.nextInt(this.flyingCreatures.size()));
		kind = 1;
	    }
	    if (this.burningCreatures.size() > 0 && this.burning.size() < this.burningLimit && world.getTime() % 24000 > 12000) {
		type = this.burningCreatures.get(random.nextInt(this.burningCreatures.size()));
		kind = 2;
	    }
	    if (this.passiveCreatures.size() > 0 && this.passive.size() < this.passiveLimit) {
		type = this.passiveCreatures.get(random.nextInt(this.passiveCreatures.size()));
		kind = 3;
	    }
	    if (type == null && this.otherCreatures.size() > 0) {
		type = this.otherCreatures.get(random.nextInt(this.otherCreatures.size()));
		kind = 0;
	    }
	    if (type == CreatureType.MONSTER) {
		return;
	    }
	    // The angle in radians is nextInt(180) / π, from 0 to about 57. MEDIUM's size of 48 gives
	    // nextInt(32) for the distance, so 8 to 39 blocks.
	    double dir = random.nextInt(180) / Math.PI;
	    double dis = (8 + random.nextInt(this.arena.getGenerator().getSize().getSize() - 16));
	    int x = (int) (Math.cos(dir) * dis);
	    int z = (int) (Math.sin(dir) * dis);
	    // The creature is placed on the highest block of that column.
	    Location location = new Location(world, x, world.getHighestBlockYAt(x, z), z);
	    try {
		Entity e = this.world.spawnCreature(location, type);
		this.mobs.put(e.getEntityId(), e);
		switch (kind) {
		case 1:
		    this.flying.put(e.getEntityId(), e);
		    break;
		case 2:
		    this.burning.put(e.getEntityId(), e);
		    break;
		case 3:
		    this.passive.put(e.getEntityId(), e);
		    break;
		}
	    } catch (Exception exception) {
		System.out.print(type.toString());
	    }
	}
    }
}
