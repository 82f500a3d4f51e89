/*
 * Regenerates an arena's world one chunk per scheduler run, over a square of chunks from
 * -(chunkSize+1) to chunkSize+1 on both axes. It reports progress to the console and, when the
 * sender is a player, to that player. When the square is done it cancels its own task and marks
 * the arena ready and inactive.
 */
package cx.calthor.sa.arena;

import cx.calthor.sa.Control;
import cx.calthor.sa.interfaces.IArena;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cleaner implements Runnable {
    int id, x, z, startx, startz, endx, endz;
    IArena arena;
    CommandSender sender;
    int echo;

    public Cleaner(CommandSender sender, IArena arena) {
	this.sender = sender;
	this.arena = arena;
	// For MEDIUM, chunkSize 3 gives the range -4 to 4, so 81 chunks at one every 4 ticks.
	int size = arena.getSize().getChunkSize() + 1;
	this.startx = -size;
	this.startz = -size;
	this.endx = size;
	this.endz = size;
	this.x = this.startx;
	// One before the start corner, as run() advances before regenerating.
	this.z = this.startz - 1;
	this.echo = 0;
	this.id = Control.getServer().getScheduler().scheduleSyncRepeatingTask(Control.getMain(), this, 1, 4);
	System.out.print("rebuilding " + arena.getName() + ": 0%");
	if (sender == null) {
	    return;
	}
	if (sender instanceof Player) {
	    sender.sendMessage("rebuilding " + arena.getName() + ": 0%");
	}
    }

    @Override
    public void run() {
	this.z++;
	if (this.z > this.endz) {
	    this.z = this.startz;
	    this.x++;
	}
	if (this.x > this.endx) {
	    Control.getServer().getScheduler().cancelTask(this.id);
	    this.arena.setStatus(true, false);
	    System.out.print("Arena " + this.arena.getName() + " is ready for use.");
	    return;
	}
	this.arena.getWorld().regenerateChunk(this.x, this.z);
	this.echo++;
	// For MEDIUM the denominator is 8 + 8 × 8 = 72. The first chunk (-4,-4) gives 0, and the last,
	// (4,4), gives 8 + 64 = 72, which is 100%.
	double percent = (this.endz + this.z + (double) (this.endx + this.x) * (this.endz - this.startz)) / ((this.endz - this.startz) + (double) (this.endx - this.startx) * (this.endz - this.startz));
	int p = (int) Math.round(percent * 100);
	// Only every eighth chunk and the final one are reported.
	if (this.echo % 8 > 0 && p != 100) {
	    return;
	}
	System.out.print("rebuilding " + this.arena.getName() + ": " + p + "%");
	if (sender == null) {
	    return;
	}
	if (sender instanceof Player) {
	    sender.sendMessage("rebuilding " + this.arena.getName() + ": " + p + "%");
	}
    }
}
