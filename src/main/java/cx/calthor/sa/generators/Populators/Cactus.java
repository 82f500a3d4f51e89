/*
 * Scatters three-block columns of id 81 over roughly a 16 by 16 area around the given point. Each
 * spot is the top of a random column. A column is built only where the block below is id 12 and
 * all four side neighbours pass isFree.
 */
package cx.calthor.sa.generators.Populators;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Cactus extends LevelPopulator{

	@Override
	public void Generate(Location l, Random random) {
		World world = l.getWorld();
        int centerx = (int) l.getX();
        int centerz = (int) l.getZ();
        // The bound nextInt(64) is drawn again on every pass, so the loop stops at the first draw
        // not above i. The number of tries is therefore random and usually far below 64.
        for(int i = 0; i < random.nextInt(64); i += 1)
        {
            // Offsets run from -8 to 7, so spots fall in a 16 by 16 square around the truncated
            // centre.
            int offsetx = -8 + random.nextInt(16);
            int offsetz = -8 + random.nextInt(16);
            int y = world.getHighestBlockYAt(centerx + offsetx, centerz + offsetz);
            Block b = world.getBlockAt(centerx + offsetx, y, centerz + offsetz);
            // A spot whose lower block is not id 12 is skipped.
            if(b.getRelative(0,-1,0).getTypeId() == 12)
            	{
            	// The column is built only when all four side blocks are free. One blocked side
            	// skips the spot.
            	if(isFree(b.getRelative(-1, 0, 0).getTypeId()) && isFree(b.getRelative(1, 0, 0).getTypeId()) && isFree(b.getRelative(0, 0, -1).getTypeId()) && isFree(b.getRelative(0, 0, 1).getTypeId()))
            		for (int a = 0; a < 3; a++)
            			{
            				b.getRelative(0, a, 0).setTypeId(81);
            			}
            	}
            else
        		{
        			continue;
        		}
        }
		
	}
	/**
	 * Only ids 0, 8, 9, 10 and 11 count as free; any other id blocks placement.
	 */
	private boolean isFree(int id)
	{
		if(id == 0 || id == 8 || id == 9 || id == 10 || id == 11)
			return true;
		return false;
	}


	/**
	 * This override is empty, so the chunk callback places nothing here. Blocks appear only when
	 * Generate is called directly, as Populator does.
	 */
	@Override
	public void populate(World w, Random r, Chunk c) {} 
}
