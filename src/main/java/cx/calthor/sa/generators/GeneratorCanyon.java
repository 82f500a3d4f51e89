/*
 * Builds the canyon theme's terrain from the shared noise of GeneratorDefault, with a populator
 * that has no sub-populators.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class GeneratorCanyon extends GeneratorDefault {
	public GeneratorCanyon(ArenaSize arenaSize) {
		super(arenaSize, "canyon");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1.0/8.0);
		// Above 72 plus half the height only 0 remains. Below that line, cells whose density is
		// above one half are carved out, and the rest are 1. For example, with h = 4 and d = 1, y
		// = 55 gives 1, y = 60 gives 9 and y = 66 gives 0.
		byte ret = (byte) (y > 72 + h(x,z)/2 ? y < 64 ? 9 : 0 : d(x,y,z) > 1/2f ? (y < 56 + h(x,z)/2) ? 1 : y < 64 ? 9 : 0 : 1);
		
		return ret;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{}, size / 16)});
	}
	
	
}
