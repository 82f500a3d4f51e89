/*
 * Declares what an arena exposes: its name, world, size and generator, its player and spectator
 * lists, per-creature drops and experience, time limit and status flags, and the calls to start,
 * stop, build, save, load, clean up and remove it.
 */
package cx.calthor.sa.interfaces;

import cx.calthor.sa.arena.ArenaSize;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface IArena{
    public String getName();
    public World getWorld();
    public ArenaSize getSize();
    public List<Player> getPlayers();
    public List<Player> getSpectators();
    public ArrayList<ItemStack> getDrops(CreatureType type);
    public IGenerator getGenerator();
    public int getExperience(CreatureType type);
    public long getTimeLimit();
    public boolean isActive();
    public boolean isReady();
    public boolean isPVP();
    public boolean isSpectator(Player p);
    /**
     * Start accepts players either as an array or as a list.
     */
    public void Start(Player[] p);
    public void Start(List<Player> p);
    public void Stop();
    public void Build();
    public void Save();
    public void Load();
    public void addPlayer(Player p);
    public void setPlayerReady(Player p,boolean ready);
    public void leaveUser(Player p);
    public void addSpectator(Player p);
    public void setDefaultValues();
    /**
     * Sets both status flags in one call, matching isReady and isActive.
     */
    public void setStatus(boolean ready, boolean active);
    public void CleanUp(CommandSender s);
    public void Remove();

}
