/*
 * Pays out a player's experience as items after a delay. The constructor starts the count at 1 for
 * the player's own total, adds each joined player in the world, and takes the integer average; the
 * inventory is cleared at once.
 */
package cx.calthor.sa;

import java.util.Set;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Reward implements Runnable {
	Player player;
	int experience;
	TreeMap<Integer,ItemStack> rewards;
	
	public Reward(Player player, TreeMap<Integer, ItemStack> rewards){
		this.player = player;
		this.experience = player.getTotalExperience();
		this.rewards = rewards;
		
		int playercount = 1;
		for(Player other: player.getWorld().getPlayers()) {
			if(Control.isPlayerJoined(other)){
				this.experience += other.getTotalExperience();
				playercount++;
			}
        }
		this.experience /= playercount;
		
		player.getInventory().clear();
	}
	
	@Override
	public void run(){
		Set<Integer> set = rewards.descendingKeySet();
		// Greedy from the highest value: with 25 experience and values 10 and 1, two items of
		// value 10 and then five of value 1 are given.
		for(Integer value : set){
			while(this.experience >= value){
				this.player.getInventory().addItem(this.rewards.get(value));
				this.experience -= value;
			}
		}
		this.player.setTotalExperience(0);
	}
}
