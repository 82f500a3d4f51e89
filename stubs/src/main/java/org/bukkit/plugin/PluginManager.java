// Stand-in for Bukkit's PluginManager: keeps registered listeners and hands each event to the matching method.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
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
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> registrations = new ArrayList<Object[]>();

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
        // The priority is ignored, so listeners run in order of registration, whereas Bukkit
        // orders them by priority.
        registrations.add(new Object[] { type, listener, plugin });
    }

    public void enablePlugin(JavaPlugin plugin) {
        // Unlike Bukkit, a plugin that is already enabled gets onEnable again.
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled())
            return;
        // Unlike Bukkit, which also cancels the plugin's scheduled tasks when it disables it,
        // their tasks keep running here.
        plugin.setEnabled(false);
        try {
            plugin.onDisable();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Each listener of an enabled plugin registered for the event's type gets it; an exception is printed. */
    public void callEvent(Event event) {
        for (Object[] registration : new ArrayList<Object[]>(registrations)) {
            if (registration[0] != event.getType() || !((JavaPlugin) registration[2]).isEnabled())
                continue;
            try {
                dispatch(registration[1], event);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void dispatch(Object listener, Event event) {
        switch (event.getType()) {
        case PLAYER_COMMAND_PREPROCESS:
            ((PlayerListener) listener).onPlayerCommandPreprocess((PlayerCommandPreprocessEvent) event);
            break;
        case PLAYER_DROP_ITEM:
            ((PlayerListener) listener).onPlayerDropItem((PlayerDropItemEvent) event);
            break;
        case PLAYER_TELEPORT:
            ((PlayerListener) listener).onPlayerTeleport((PlayerTeleportEvent) event);
            break;
        case PLAYER_INTERACT:
            ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
            break;
        case PLAYER_QUIT:
            ((PlayerListener) listener).onPlayerQuit((PlayerQuitEvent) event);
            break;
        case PLAYER_KICK:
            ((PlayerListener) listener).onPlayerKick((PlayerKickEvent) event);
            break;
        case ENTITY_DEATH:
            ((EntityListener) listener).onEntityDeath((EntityDeathEvent) event);
            break;
        case ENTITY_DAMAGE:
            ((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
            break;
        case CREATURE_SPAWN:
            ((EntityListener) listener).onCreatureSpawn((CreatureSpawnEvent) event);
            break;
        case BLOCK_BREAK:
            ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
            break;
        case BLOCK_PLACE:
            ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
            break;
        // A type with no case here reaches no listener, even when one is registered for it.
        default:
            break;
        }
    }
}
