/*
 * Declares a survival round: its arena, time and time limit, players and spectators, tracked mobs
 * as integers, allowed creature types, and run, start and stop calls.
 */
package cx.calthor.sa.interfaces;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;

public interface ISurvival{
    public void run();
    public long getTime();
    public IArena getArena();
    public List<Player> getPlayers();
    public List<Player> getSpectators();
    public List<Integer> getMobs();
    
    public void start();
    
    public void stop();
    
    /**
     * setTime and setTimeLimit both take longs, matching the long from getTime.
     */
    public void setTime(long value);
    public void setTimeLimit(long value);
    public void setAllowedCreatures(ArrayList<CreatureType> lst);
    public void clearMobs();
    public void addSpectator(Player p);
    public void removePlayer(Player p);
    public void setPlayers(List<Player> players);

}
