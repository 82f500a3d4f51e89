/*
 * Builds the web theme. Thin strands run where any of three noise fields nears zero, around a
 * flattened core at the origin, over a low layer of 11. Two extra generators get random seeds per
 * instance, so the strands change on each run.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.util.noise.PerlinOctaveGenerator;

/**
 * The arena generator for "web" themed arenas.
 */
public class GeneratorWeb extends GeneratorDefault {
	/**
	 * Unlike the inherited generator, these are seeded randomly.
	 */
	private PerlinOctaveGenerator gen1 = new PerlinOctaveGenerator((long) (Math.random() * Long.MAX_VALUE), 8);
	private PerlinOctaveGenerator gen2 = new PerlinOctaveGenerator((long) (Math.random() * Long.MAX_VALUE), 8);
	
	public GeneratorWeb(ArenaSize arenaSize) {
		super(arenaSize, "web");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/32.0);
		// These scales are set directly, since s only changes the inherited generator.
		gen1.setScale(1/32.0);
		gen2.setScale(1/32.0);
		
		// Because && binds tighter, a cell fills when it is inside the core, or when a density is
		// within 0.1 of zero and a 2 in 5 roll passes. The core stretches y by 16: (10, 64, 0) is
		// inside, but (10, 66, 0) is about 32.6 out. Filled cells stop a random 0 to 4 blocks
		// below spawn height.
		byte ret = (byte) (Math.sqrt(x * x + z * z + (y - 64) * 16 * ((y - 64) * 16)) < 24 || ((d(x,y,z) > -0.1 && d(x,y,z) < 0.1) || (density1(x,y,z) > -0.1 && density1(x,y,z) < 0.1) || (density2(x,y,z) > -0.1 && density2(x,y,z) < 0.1)) && Math.random() * 5 < 2 ? 
				(y < this.getSpawnY() - 4 + Math.random() * 4 ? (y < 48 ? 1 
								: (y < 64 ? 80 
								: 79)) : 0) : (y < 32 ? 11 
						: (d(x,y,z) > 7.0 || d(x,y,z) < -7.0 ? 2 
						: 0)));
		
		return ret;
	}

	/**
	 * Same form as d, but read from the first extra generator.
	 */
	private double density1(int x, int y, int z) {
		return gen1.noise(x, y, z, .5, .5) * 8;
	}
	private double density2(int x, int y, int z) {
		return gen2.noise(x, y, z, .5, .5) * 8;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{}, size / 16)});
	}
}
