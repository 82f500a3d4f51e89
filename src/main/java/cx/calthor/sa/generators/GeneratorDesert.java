/*
 * Builds the desert theme: layered ground under a noise surface, with cactus and tree populators.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Cactus;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Tree;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The arena generator for "desert" themed arenas.
 */
public class GeneratorDesert extends GeneratorDefault {
	public GeneratorDesert(ArenaSize arenaSize) {
		super(arenaSize, "desert");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/16.0);
		// Above 64 plus h, cells below 61 are 9 and the rest 0. Below it the layers run 1, 24, 2
		// and 12. With h = 0, y = 50 gives 1, 59 gives 24, 61 gives 2, 63 gives 12 and 65 gives 0.
		byte ret = (byte) (y > 64 + h(x,z) ? (y < 56 ? 9 : y < 61 ? 9 : 0) : (y < 58 + h(x,z) ? 1 : y < 60 + h(x,z)/2 ? 24 : y < 62 ?  2 : 12));
		
		return ret;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Cactus(), new Tree()}, size / 16), });
	}
}
