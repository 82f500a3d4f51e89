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
 * The arena generator for "mountain" themed arenas.
 */
public class GeneratorMountain extends GeneratorDefault {
	public GeneratorMountain(ArenaSize arenaSize) {
		super(arenaSize, "mountain");
	}
	
	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/16.0);
		
		// Above 64 plus 1.75 times the height, 79 fills below 56 and 78 lies one block over the
		// surface. Below the surface come 13, then rock, then 3, with a top block of 2 or 3
		// depending on y.
		byte ret = (byte) (y > 64 + h(x,z)*1.75 ? (y < 56 ? 79 : ((y - 1 < 64 + h(x,z)*1.75) ? 78 : 0)) : (y < 48 + h(x,z) ? 13 : y < 58 + h(x,z)*1.625? 1 : y + 1 > 64 + h(x,z)*1.75 ? (y < 64? 2 : 3) : 3));
		
		return ret;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{new Tree(true), }, size / 16)});
	}
}
