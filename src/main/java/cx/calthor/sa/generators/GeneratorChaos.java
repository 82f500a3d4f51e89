/*
 * Builds the chaos theme: scattered blocks come from 3D density and a thin noise band, over
 * layered ground. It uses its own unseeded random, so each run differs.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Lightsource;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Rocks;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The arena generator for "chaos" themed arenas.
 */
public class GeneratorChaos extends GeneratorDefault {
	/**
	 * This field hides the inherited seeded random, so block picks here cannot be repeated between
	 * runs.
	 */
	private Random random = new Random();
	
	public GeneratorChaos(ArenaSize arenaSize) {
		super(arenaSize, "chaos");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/32.0);
		
		// The first branch is true where stretched density is above 4 below 72 or 73, or where the
		// wrapped height lies in (-1, 1) within one block above 68 plus h. That branch picks a
		// block; otherwise layers fall to 11, 48, 9 or 0 by height.
		byte ret = (byte) (d(x * 8,y,z * 8) > 4 && y < 72 + random.nextInt(2) || wrap(h(x,z)*2.5, -3, 3) > -1 && wrap(h(x,z)*2.5, -3, 3) < 1 && y >= 68 + h(x,z) && y <= 69 + h(x,z) ? pickBlock(random) : y < 24 + h(x,z) * 4 ? 11 : y < 26 + h(x,z) * 4 ? 48 : y < 64 ? 9 : 0);
		
		return ret;
	}

	/**
	 * The result is 89 when nextInt(25) is 0 or 1, a 2 in 25 chance, and otherwise 49.
	 */
	int pickBlock(Random rnd) {
		int ret = 49;
		int i = rnd.nextInt(25);
		
		if(i <= 1)
			ret = 89;
		
		return ret;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Rocks(this), new Lightsource(this)}, size / 16),});
	}
}
