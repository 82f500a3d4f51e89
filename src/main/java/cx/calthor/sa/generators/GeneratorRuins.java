/*
 * Builds the ruins theme as flat ground under 64 and leaves all detail to RuinPopulator.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.RuinPopulator;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The arena generator for "ruins" themed arenas.
 * 
 */
public class GeneratorRuins extends GeneratorDefault {
	
	public GeneratorRuins(ArenaSize arenaSize) {
		super(arenaSize, "ruins");
		
	}
	
	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/8.0);
		// The noise scale is set, but this rule reads no noise.
		byte ret = (byte) (y < 64 ? 1 : 0);
		
		return ret;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new RuinPopulator(this)});
	}
	
}
