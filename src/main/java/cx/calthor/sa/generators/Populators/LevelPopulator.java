/*
 * Base populator whose chunk callback turns the chunk into the centre point of that chunk at
 * height 0 and passes it to Generate. Generate does nothing here, so subclasses override it to
 * place blocks.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IPopulator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class LevelPopulator extends BlockPopulator implements IPopulator{

	@Override
	public void Generate(Location l, Random random) {
		
	}

	@Override
	public void populate(World w, Random r, Chunk c) {
		// Chunk (2, -1) gives the point x 40, y 0, z -8.
		Generate(new Location(c.getWorld(),c.getX()*16+8, 0, c.getZ()*16+8), r);
	}

}
