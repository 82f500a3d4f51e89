/*
 * Chunk populator that builds Ruins at every chunk centre. In the four chunks around the origin it
 * also builds RuinSpawnArea.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IGenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class RuinPopulator extends BlockPopulator{
	private RuinSpawnArea spawn = new RuinSpawnArea();
	private Ruins populator;
	
	public RuinPopulator(IGenerator generator)
	{
		populator = new Ruins(generator);
	}
	
	@Override
	public void populate(World w, Random r, Chunk c) {
		populator.Generate(new Location(w,c.getX()*16+8, 0, c.getZ()*16+8), r);
		// The spawn area is built after the ruins, so in those four chunks it overwrites ruin
		// blocks it overlaps.
		if((c.getX() == 0 || c.getX() == -1) && (c.getZ() == 0 || c.getZ() == -1))
		spawn.Generate(new Location(w,c.getX()*16+8, 0, c.getZ()*16+8), r);
	}

}
