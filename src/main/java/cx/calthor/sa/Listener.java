/*
 * Connects Bukkit's block, entity and player events to the handler that Control returns at the
 * moment each event fires. Three inner listener classes forward their events. Wherever the handler
 * returns a boolean, that value is written straight into the event's cancelled flag, so true
 * blocks the action. Teleport, quit, kick and player death only notify the handler and never
 * cancel anything. Register must be called once with the plugin manager before any of these
 * forwards take effect.
 */
package cx.calthor.sa;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;

public class Listener {
	/**
	 * The plugin instance is passed to every registration as the owning plugin.
	 */
	private Main main;
	private blockListener block;
	private entityListener entity;
	private playerListener player;
	
	public Listener(Main main){
		this.main = main;
		
		this.block = new blockListener();
		this.entity = new entityListener();
		this.player = new playerListener();
	}
 
	public void Register(PluginManager pm){
		// Each event type is registered at Normal priority to the inner listener that handles its
		// group.
		pm.registerEvent(Event.Type.PLAYER_COMMAND_PREPROCESS, this.player, Event.Priority.Normal, this.main);
		
		pm.registerEvent(Event.Type.PLAYER_DROP_ITEM, this.player, Event.Priority.Normal, this.main);
		pm.registerEvent(Event.Type.PLAYER_TELEPORT, this.player, Event.Priority.Normal, this.main);
		pm.registerEvent(Event.Type.PLAYER_RESPAWN, this.player, Event.Priority.Normal, this.main);
		
		pm.registerEvent(Event.Type.PLAYER_INTERACT, this.player, Event.Priority.Normal, this.main);
		
		pm.registerEvent(Event.Type.PLAYER_QUIT, this.player, Event.Priority.Normal, this.main);
		pm.registerEvent(Event.Type.PLAYER_KICK, this.player, Event.Priority.Normal, this.main);
		
		pm.registerEvent(Event.Type.ENTITY_DEATH, this.entity, Event.Priority.Normal, this.main);
		pm.registerEvent(Event.Type.CREATURE_SPAWN, this.entity, Event.Priority.Normal, this.main);
		
		pm.registerEvent(Event.Type.BLOCK_PLACE, this.block, Event.Priority.Normal, this.main);
		pm.registerEvent(Event.Type.BLOCK_BREAK, this.block, Event.Priority.Normal, this.main);
		
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, this.entity, Event.Priority.Normal, this.main);
	}

	class blockListener extends BlockListener{
		@Override
		public void onBlockBreak(BlockBreakEvent event) {
			event.setCancelled(Control.getHandler().onBreak(event.getPlayer(), event.getBlock()));
		}
		
		@Override
		public void onBlockPlace(BlockPlaceEvent event){
			event.setCancelled(Control.getHandler().onPlace(event.getPlayer(), event.getBlock()));	
		}
	}
	
	class entityListener extends EntityListener{
		@Override
        public void onEntityDeath(EntityDeathEvent event) {
			// Player deaths go to the reward path, while other entity deaths go to the drop and
			// experience handling.
			if(event.getEntity() instanceof Player){
				Control.getHandler().onDeath((Player)event.getEntity());
			} else{
				Control.getHandler().onDeath(event.getEntity(), event.getDrops(), event);
			}
		}
		
		@Override
        public void onEntityDamage(EntityDamageEvent event) {
			event.setCancelled(Control.getHandler().onDamage(event));
		}
		
		@Override
		public void onCreatureSpawn(CreatureSpawnEvent event){
			// The world name is lowercased before the arena check, and spawn events outside arena
			// worlds are left untouched.
			if(Control.arenaExists(event.getLocation().getWorld().getName().toLowerCase())){
				event.setCancelled(Control.getHandler()
					.CreatureSpawn(event.getEntity(), event.getSpawnReason()));
			}
		}
	}
	
	class playerListener extends PlayerListener{	
		@Override
		public void onPlayerDropItem(PlayerDropItemEvent event){
			event.setCancelled(Control.getHandler().onDropItem(event.getPlayer(), event.getItemDrop()));
		}
		
		@Override
		public void onPlayerTeleport(PlayerTeleportEvent event){
			// The handler's result is ignored, so a teleport is never cancelled here.
			Control.getHandler().onTeleport(event.getPlayer(), event.getTo(), event.getFrom());
		}
		
		@Override
		public void onPlayerInteract(PlayerInteractEvent event){
			event.setCancelled(Control.getHandler().onInteract(event));
		}
		
		@Override
		public void onPlayerQuit(PlayerQuitEvent event){
			Control.getHandler().onQuit(event.getPlayer());
		}
		
		@Override
		public void onPlayerKick(PlayerKickEvent event){
			Control.getHandler().onKick(event.getPlayer());
		}
		
		@Override
		public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event){
			// The full message, slash included, is passed on to the command filter.
			event.setCancelled(Control.getHandler().onCommand(event.getPlayer(), event.getMessage()));
		}
	}
}
