/*
 * Applies the arena rules to worlds that Control reports as arenas. Most callbacks first check the
 * world name and do nothing outside arena worlds, and wherever Listener uses a boolean result,
 * true cancels the event. The constructor reads the allowed commands and a reward table from the
 * "main" config, and Reward later turns a player's experience into items from that table.
 * burningPlayers links onTeleport and onDamage: a player who leaves an arena for a non-arena world
 * while on fire is added there, and their fire damage is zeroed until the fire ends.
 */
package cx.calthor.sa;

import cx.calthor.sa.arena.Arena;
import cx.calthor.sa.interfaces.IArena;
import cx.calthor.sa.interfaces.IClass;
import cx.calthor.sa.interfaces.IGenerator;
import cx.calthor.sa.interfaces.IHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Handler implements IHandler{
	protected Server server;
	private List<String> allowedCommands;
	private YamlConfiguration cfgConfig;
	private YamlConfiguration cfgArenas;
	/**
	 * Reward items keyed by their experience value; a later config entry with the same value
	 * replaces the earlier one.
	 */
	private TreeMap<Integer,ItemStack> rewards;
	private ArrayList<Player> burningPlayers;
		
	public Handler(Server server){
		this.server = server;
		this.cfgConfig = Control.getConfig("main").get();
		this.cfgArenas = Control.getConfig("arenas").get();
		this.burningPlayers = new ArrayList<Player>();
		
		/*Load commandlist*/
		List<String> tmp = this.cfgConfig.getList("AllowedCommands", new ArrayList<String>());
	    // The first two slots hold the plugin's own command names, so they are always allowed; an
	    // empty config list leaves just those two.
	    String[] cmdList = new String[tmp.size()+2];
	    cmdList[0] = "sa";
	    cmdList[1] = "survivalarena";
	    for(int i = 0; i < tmp.size(); i++){
	    	cmdList[2+i] = tmp.get(i);
	    }
	    this.allowedCommands = Arrays.asList(cmdList);
	    
	    /*load rewards*/
	    this.rewards = new TreeMap<Integer,ItemStack>();
	    List<Map<String, Integer>> maplist = cfgConfig.getList("rewards");
	    if(maplist == null){
	    	// Without a "rewards" list the table stays empty, while the command list built above
	    	// is kept.
	    	return;
	    }
	    
	    for (Map<String, Integer> map : maplist) {
	       int id = 4;
	       int amount = 1;
	       int value = 1;
	       byte data = 0;
	       // Keys are matched ignoring case, and any missing key keeps its default from just
	       // above, so an entry with only value 5 gives id 4, amount 1, data 0, worth 5.
	       for(String key : map.keySet()){
	    	   if(key.equalsIgnoreCase("id")){
	    		   id = map.get(key);
	    	   }
	    	   if(key.equalsIgnoreCase("amount")){
	    		   amount = map.get(key);
	    	   }
	    	   if(key.equalsIgnoreCase("value")){
	    		   value = map.get(key);
	    	   }
	    	   if(key.equalsIgnoreCase("data")){
	    		   data = (byte)(map.get(key)).intValue();
	    	   }
	       }
	       this.rewards.put(value, new ItemStack(id, amount, data));
	    }
	}
		
	@Override
	public void CreateArena(String name){
		new Arena(name);
	}
	
	public void CreateArena(String name, String type){
		// The theme is stored under the lowercased name before the Arena is built, e.g. name "Pit"
		// with type "Desert" sets "pit.theme" to "desert".
		this.cfgArenas.set(name.toLowerCase() + ".theme", type.toLowerCase());
		
		new Arena(name);
	}
	
	@Override
	public void RemoveArena(String name){
		IArena arena = Control.getArena(name);
		arena.Remove();
	}
	
	@Override
	public void RebuildArena(String name){
		IArena arena = Control.getArena(name);
		arena.CleanUp(null);
	}
	
	@Override
	public void Join(Player player, IArena arena){
		arena.addPlayer(player);
		player.setGameMode(GameMode.SURVIVAL);
		player.sendMessage("§7Welcome in arena "+arena.getName());
	}
	
	@Override
	public void Leave(Player player, IArena arena){
		arena.leaveUser(player);
	}
	
	@Override
	public void Reward(Player player){
		// Reward's constructor runs now, clearing the inventory and fixing the experience share,
		// while its run() hands out the items 15 server ticks later on the main thread.
		Control.getServer().getScheduler().scheduleSyncDelayedTask(Control.getMain(), 
				new Reward(player, this.rewards), 15);
	}
	
	@Override
	public void Spectate(Player player, IArena arena){
	}
	
	@Override
	public boolean Interact(Player player, Block block, Action action){
		if(!Control.arenaExists(player.getWorld().getName())){
			return false;
		}
        IGenerator gen = Control.getArena(player.getWorld().getName()).getGenerator();
        if(gen == null){
        	return false;
        }
        // Signs and buttons respond only above two blocks below the spawn height: with spawn Y 70,
        // maxy is 68, so only blocks at Y 69 or higher count.
        int maxy = gen.getSpawnY()-2;
		if(action == Action.LEFT_CLICK_BLOCK || action == Action.RIGHT_CLICK_BLOCK){
			if(block.getTypeId() == 68 && block.getY() > maxy){
        		Sign sign = (Sign)block.getState();
        		if(sign.getLine(0).equalsIgnoreCase("Class:")){
	        		for(IClass iclass : Control.getClasses()){
	        			if(iclass.getName().equalsIgnoreCase(sign.getLine(1))){
	        				iclass.add(player);
	        				return true;
	        			}
	        		}
				}
        	}
        	// Block type 77 above maxy marks the player as ready, and the true result cancels the
        	// interaction.
        	if(block.getTypeId() == 77 && block.getY() > maxy){
        		IArena arena = Control.getArena(player.getWorld().getName());
        		arena.setPlayerReady(player, true);
				return true;
        	}
        	return false;
        }
		
		return false;
	}
	
	@Override
	public void Ban(Player player){
	}
	
	@Override
	public void Kick(Player player){
	}
	
	@Override
	public boolean CreatureSpawn(Entity entity, CreatureSpawnEvent.SpawnReason reason){
		if(!Control.arenaExists(entity.getWorld().getName())){
			return false;
		}
		
		// Only natural spawns are cancelled in arena worlds; spawns for any other reason go ahead.
		if(reason == CreatureSpawnEvent.SpawnReason.NATURAL){
			return true;
		}
		
		return false;
	}
	
	@Override
	public void CreatureDeath(Entity entity, List<ItemStack> drop){
		if(!Control.arenaExists(entity.getWorld().getName())){
			return;
		}
		// The creature's own drops are cleared and one fixed stack of item 50 is dropped at its
		// location instead.
		drop.clear();
		
		entity.getWorld().dropItemNaturally(entity.getLocation(),
				new ItemStack(50, 1));
	}
	
	@Override
	public boolean onBreak(Player player, Block block){
		if(!Control.arenaExists(block.getWorld().getName())){
			return false;
		}
		
		IArena arena = Control.getArena(block.getWorld().getName());
		IGenerator gen = arena.getGenerator();
		if(gen == null || arena == null){
			return false;
		}
		
		// Distance from the arena centre, with X and Z scaled by the generator's width factor for
		// this Y, and Y measured from 64. Example: factor 1, X 3, Z 4, Y 64 gives 5, which is
		// inside for arena size 10, since 5 < 9.
		if(Math.sqrt( 
				block.getX()*gen.fixedWidth(block.getY())*block.getX()*gen.fixedWidth(block.getY())
				+ block.getZ()*gen.fixedWidth(block.getY())*block.getZ()*gen.fixedWidth(block.getY())
				+ (block.getY()-64)*(block.getY()-64)) 
					< arena.getSize().getSize()-1){
			
			// Inside that sphere, blocks more than four below the spawn height may be broken
			// freely; any other block in an arena world is protected unless the player has
			// breakAnything.
			if(block.getY() < gen.getSpawnY()-4){
				return false;
			}
		}
		
		return !player.hasPermission("SurvivalArena.breakAnything");
		
	}
	
	@Override
	public boolean onPlace(Player player, Block block){
		if(!Control.arenaExists(block.getWorld().getName())){
			return false;
		}
		
		IArena arena = Control.getArena(block.getWorld().getName());
		IGenerator gen = arena.getGenerator();
		if(gen == null || arena == null){
			return false;
		}
		
		if(Math.sqrt( 
				block.getX()*gen.fixedWidth(block.getY())*block.getX()*gen.fixedWidth(block.getY())
				+ block.getZ()*gen.fixedWidth(block.getY())*block.getZ()*gen.fixedWidth(block.getY())
				+ (block.getY()-64)*(block.getY()-64)) 
					< arena.getSize().getSize()-1){
			
			if(block.getY() < gen.getSpawnY()-4){ //allow placing inside the arena below the spawn level
				return false;
			}
		}
		
		// Outside that zone placing is refused unless the player holds placeAnything.
		return !player.hasPermission("SurvivalArena.placeAnything");
	}
	
	@Override
	public boolean onDropItem(Player player, Item item){
		if(!Control.arenaExists(item.getWorld().getName())){
			return false;
		}
		
		// Items dropped higher than four blocks below the spawn height are deleted and the drop
		// event is cancelled; lower drops go ahead.
		if(item.getLocation().getY() > Control.getArena(item.getWorld().getName())
				.getGenerator().getSpawnY()-4){
			
			item.remove();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onTeleport(Player player, Location to, Location from){
		// Either world may be an arena; a teleport within one arena world neither joins nor leaves.
		if(Control.arenaExists(to.getWorld().getName()) || Control.arenaExists(from.getWorld().getName())){
			IArena toArena = Control.getArena(to.getWorld().getName());
			IArena fromArena = Control.getArena(from.getWorld().getName());
			if(toArena == fromArena){
				return false;
			}
			// Join runs before Leave, so a move between two different arenas enters the new one
			// first.
			if(toArena != null){
				this.Join(player, toArena);
			}
			if(fromArena != null){
				this.Leave(player, fromArena);
				// Only a player who leaves for a non-arena world while still burning is tracked,
				// and only once.
				if(toArena == null && player.getFireTicks() > 0 && !this.burningPlayers.contains(player)){
					this.burningPlayers.add(player);
				}
			}
		}
		
		// The teleport itself is never cancelled.
		return false;
	}
	
	@Override
	public boolean onInteract(PlayerInteractEvent event){		
		if(!Control.arenaExists(event.getPlayer().getWorld().getName())){
			return false;
		}
		// Interact reads the clicked block only for block-click actions, so clicks on air never
		// touch it.
		return this.Interact(event.getPlayer(), 
								event.getClickedBlock(), 
								event.getAction());
	}
	
	@Override
	public boolean onCommand(Player player, String cmd){
		if(Control.arenaExists(player.getWorld().getName())){
			boolean check = true;
			for(String allowed : this.allowedCommands){
				// Every "/" is stripped and the first space-separated word is compared: "/SA join
				// pit" yields "SA", which matches "sa", so the command passes. Any unlisted
				// command in an arena world returns true and is blocked.
				if(allowed.equalsIgnoreCase(cmd.replace("/", "")
										.split(" ")[0])){
					check = false;
				}
			}
			return check;
		} else {
			return false;
		}
	}
	
	@Override
	public void onQuit(Player player){
		if(Control.arenaExists(player.getWorld().getName())){
			// Leaving by quitting, being kicked or dying in an arena world pays out the reward.
			Reward(player); 
		}
	}
	
	@Override
	public void onKick(Player player){
		if(Control.arenaExists(player.getWorld().getName())){
			Reward(player);
			Kick(player);
		}
	}
	
	@Override
	public boolean onDeath(Player player){
		if(Control.arenaExists(player.getWorld().getName())){
			Reward(player);
		}
		return false;
	}
	
	public void onDeath(Entity entity, List<ItemStack> drops, EntityDeathEvent event){
		if(!Control.arenaExists(entity.getWorld().getName())){
			return;
		} else {
			CreatureType type = Control.getType(entity);
			// Creatures without a type from Control lose all drops and experience; for typed
			// creatures the default drops stay and one arena drop is added.
			if(type != null){
				IArena arena = Control.getArena(entity.getWorld().getName());
				ArrayList<ItemStack> stacks = arena.getDrops(type);
				// With no configured list, the default drops and experience are left unchanged.
				if(stacks == null){
					return;
				}
				// One random stack from the arena's drop list for this creature type; an empty
				// list drops none.
				if(!stacks.isEmpty()){
					// Math.random() times the size, truncated, gives an index from 0 to size-1;
					// with 3 stacks, 0.7 gives index 2.
					ItemStack stack = stacks.get((int)(Math.random()*stacks.size()));
					entity.getWorld().dropItemNaturally(entity.getLocation(), stack);
				}
				event.setDroppedExp(arena.getExperience(type));
			} else {
				drops.clear();
				event.setDroppedExp(0);
			}
		}
	}
	
	@Override
	public boolean onDamage(EntityDamageEvent event){
		if(event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			// Only tracked players outside arena worlds are shielded, and only from fire and
			// fire-tick damage.
			if(!Control.arenaExists(player.getWorld().getName()) && 
					(event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
					event.getCause() == EntityDamageEvent.DamageCause.FIRE) &&
					this.burningPlayers.contains(player)){
				// The player stays tracked until at most one fire tick is left; that last hit is
				// still zeroed.
				if(player.getFireTicks() <= 1){
					this.burningPlayers.remove(player);
				}
				event.setDamage(0);
				return true;
			}
		}
		return false;
	}
}
