/*
 * Declares the callbacks an arena handler answers: joining, leaving, spectating and rewarding
 * players, banning and kicking, creature spawns and deaths, arena creation and removal by name,
 * and player events such as breaking, placing, dropping, teleporting, commands, quitting, dying
 * and damage.
 */
package cx.calthor.sa.interfaces;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public interface IHandler {
    public void Join(Player p, IArena a);
    public void Leave(Player p, IArena a);
    public void Reward(Player p);
    public void Spectate(Player p, IArena a);
    public boolean Interact (Player p, Block b, Action a);
    public void Ban(Player p);
    public void Kick(Player p);
    public boolean CreatureSpawn(Entity e, CreatureSpawnEvent.SpawnReason r);
    public void CreatureDeath(Entity e, List<ItemStack> drops);
    /**
     * These three take the arena name as a String, while Join, Leave and Spectate take an IArena.
     */
    public void CreateArena(String name);
    public void RemoveArena(String name);
    public void RebuildArena(String name);
    public boolean onBreak(Player p, Block b);
    public boolean onPlace(Player p, Block b);
    public boolean onDropItem(Player p, Item i);
    public boolean onTeleport(Player p, Location to, Location from);
    /**
     * onInteract and onDamage receive the whole Bukkit event instead of separate arguments.
     */
    public boolean onInteract(PlayerInteractEvent e);
    public boolean onCommand(Player p, String c);
    public void onQuit(Player p);
    public void onKick(Player p);
    public boolean onDeath(Player p);
    public boolean onDamage(EntityDamageEvent e);
}
