/*
 * Builds the nether theme as a single noise-shaped mass, reported under the nether environment.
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
 * The arena generator for "nether" themed arenas.
 */
public class GeneratorNether extends GeneratorDefault {
	public GeneratorNether(ArenaSize arenaSize) {
		super(arenaSize, "nether");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/16.0);
		// The height is scaled by 8, so the surface can fall below 48. Then cells between it and
		// 48 become 11. With h = -1, y = 30 gives 87, 45 gives 11 and 50 gives 0. With h = 0.5,
		// everything to 52 is 87.
		byte ret = (byte) (y > 48 + h(x,z)*8 ? (y < 48 ? 11 : 0) : 87);
		
		return ret;
	}
	
	@Override
	public World.Environment getEnvironment() {
		return World.Environment.NETHER;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Cactus(), new Tree()}, size / 16)});
	}
}
