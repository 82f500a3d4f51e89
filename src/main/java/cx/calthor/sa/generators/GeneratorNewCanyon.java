/*
 * Builds the canyon2 theme: stepped ground from a clamped, wrapped height, with a rock populator.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Rocks;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The arena generator for "canyon2" themed arenas.
 */
public class GeneratorNewCanyon extends GeneratorDefault {
	/**
	 * This unseeded random hides the inherited seeded one, so the edges of the lower layer differ
	 * per call.
	 */
	private Random random = new Random();
	
	public GeneratorNewCanyon(ArenaSize arenaSize) {
		super(arenaSize, "canyon2");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/20.0);
		// For example, h = 1 gives wrap(4, -16, 8) = 4, doubled to 8 and clamped to 8, so the
		// offset is 8.25.
		double offset = h(x, z) * .25 + Math.min(Math.max(wrap(h(x,z)*4, -16, 8)*2, 0), 8);
		// With offset 8.25, y = 62 is 13 and y = 65 is 0. Whether y = 60 is 1 depends on the
		// random 0 to 2.
		byte ret = (byte) ( y < 56 + offset ? (y < 50 + random.nextInt(3) + offset ? 1 : 13) : ( y < 62 ? 11 : 0));
		
		return ret;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Rocks(this)}, size / 16)});
	}
}
