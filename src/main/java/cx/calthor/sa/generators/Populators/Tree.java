/*
 * Scatters trees across the square reaching 8 blocks each way from a location, trying a spot about
 * every second block on each axis. Each spot is the highest block there, shifted by -1 or 0 on x
 * and z.
 */
package cx.calthor.sa.generators.Populators;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;

public class Tree extends LevelPopulator {

    private boolean redwood;

    public Tree(boolean r) {
	redwood = r;
    }

    public Tree() {
	redwood = false;
    }

    @Override
    public void Generate(Location l, Random random) {
	World world = l.getWorld();
	for (int x = l.getBlockX() - 8; x < l.getX() + 8; x += 2)
	    for (int z = l.getBlockZ() - 8; z < l.getZ() + 8; z += 2) {

		int _x = x - 1 + random.nextInt(2);
		int _z = z - 1 + random.nextInt(2);
		int y = world.getHighestBlockYAt(_x, _z);
		// Redwood clears the top block first and puts snow there if no tree grew; otherwise birch
		// and regular trees are chosen with equal odds.
		if (redwood) {
		    world.getBlockAt(_x, y, _z).setTypeId(0);
		    world.generateTree(new Location(world, _x, y, _z),
			    TreeType.REDWOOD);
		    if (world.getBlockAt(_x, y, _z).getTypeId()==0)
			world.getBlockAt(_x, y, _z).setTypeId(Material.SNOW
				.getId());
		} else
		    switch (random.nextInt(2)) {
		    case 1:
	    		world.generateTree(new Location(world, _x, y, _z), TreeType.BIRCH);
	    		break;
		    default:
	    		world.generateTree(new Location(world, _x, y, _z), TreeType.TREE);
	    		break;
		    }
	    }
    }

}
