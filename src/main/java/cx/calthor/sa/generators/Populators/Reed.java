/*
 * Grows stacks of id 83 in the 16 by 16 area around the given point, on the top block of each
 * column. A stack needs a base block that passes isValid and a side neighbour that passes isWater.
 * Each qualifying column then has a 20% chance.
 */
package cx.calthor.sa.generators.Populators;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Reed extends LevelPopulator{

	@Override
	public void Generate(Location l, Random random) {
		World world = l.getWorld();
        for (int x = l.getBlockX() - 8; x < l.getX() + 8; x++) 
        {
            for (int z = l.getBlockZ() - 8; z < l.getZ() + 8; z++) 
            {
            	// y is one below the highest block, which is the block tested as the base; stacks
            	// start at y+1.
            	int y = world.getHighestBlockYAt(x, z)-1;
            	if(isValid(world.getBlockAt(x, y, z)) && (isWater(world.getBlockAt(x-1, y, z) ) || isWater(world.getBlockAt(x+1, y, z)) || isWater(world.getBlockAt(x, y, z-1)) || isWater(world.getBlockAt(x, y, z+1))))
                	if(random.nextInt(100) < 20)
        			{
        			// The bound 2+nextInt(3) is drawn again each pass. Passes 0 and 1 always run,
        			// so a stack is 2 to 4 blocks tall.
        			for (int a = 0 ; a < 2+random.nextInt(3); a++)
        			world.getBlockAt(x, y+1+a, z).setTypeId(83);
        			}
            }
        }
	}
	public boolean isWater(Block b)
	{
		if(b.getTypeId()==8||b.getTypeId()==9)
			return true;
		return false;
	}
	public boolean isValid(Block b)
	{
		// Ids 2, 3 and 12 are accepted as a base.
		if(b.getTypeId()==2||b.getTypeId()==3||b.getTypeId()==12)
			return true;
		return false;
	}

}
