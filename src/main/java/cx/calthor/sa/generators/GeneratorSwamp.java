/*
 * Builds the swamp theme: shallow ground under a flat water line, with reed and tree populators.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Reed;
import cx.calthor.sa.generators.Populators.Tree;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class GeneratorSwamp extends GeneratorDefault {
	public GeneratorSwamp(ArenaSize arenaSize) {
		super(arenaSize, "swamp");
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/12.0);
		// With h = 0, y = 50 gives 1, 60 gives 3, 62 gives 2, 63 gives 9 and 64 gives 0.
		byte ret = (byte) (y > 62 + h(x,z)*.75 ? (y < 64 ? 9 : 0) : (y < 56 + h(x,z)*.5 ? 1 : y + 1 > 62 + h(x,z) * .74 ? 2 : 3));
		
		return ret;
	}
	

	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Reed(), new Tree()}, size / 16)});
	}
}
