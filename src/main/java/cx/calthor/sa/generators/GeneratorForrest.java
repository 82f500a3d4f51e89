/*
 * Builds the forest theme, whose surface mixes two noise scales, with a tree populator.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Tree;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The arena generator for "forrest" themed arenas.
 */
public class GeneratorForrest extends GeneratorDefault {
	public GeneratorForrest(ArenaSize arenaSize) {
		super(arenaSize, "forrest");
	}
	
	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/16.0);
		// The surface is t = 64 + h/2 + h(x, z, 0.25)/4. The overload restores the 1/16 scale
		// afterwards. With t = 66, y = 62 gives 1, 64 gives 3, 65 and 66 give 2, and 67 gives 0.
		byte ret = (byte) (y > 64 + h(x,z)/2 + h(x,z,.25)/4 ? 0 : (y < 61 + h(x,z)/2 + h(x,z,.25)/4 ? 1 : y < 63 + h(x,z)/2 + h(x,z,.25)/4? 3 : 2));
		
		return ret;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Tree()}, size / 16)});
	}
}
