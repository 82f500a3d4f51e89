/*
 * Drops 16 to 23 small piles of id 4 at random top blocks in the 16 by 16 area around the given
 * point. Only piles inside the sphere of radius gen.getSize().getSize(), centred on (0, 64, 0),
 * are kept.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IGenerator;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Rocks extends LevelPopulator {
	private IGenerator gen;

	public Rocks(IGenerator gen) {
		this.gen = gen;
	}

	@Override
	public void Generate(Location l, Random random) {
		World world = l.getWorld();
		for (int i = 16 + random.nextInt(8); i > 0; i--)
		{
			Block b = world.getHighestBlockAt(l.getBlockX() - 8
					+ random.nextInt(16), l.getBlockZ() - 8
					+ random.nextInt(16));
			if(Math.sqrt(b.getX() * b.getX() + b.getZ() * b.getZ()+ (b.getY() - 64) * (b.getY() - 64)) < gen.getSize().getSize())
			{
			// The bound nextInt(3) is redrawn each pass. h = 0 always runs, so a pile is 1 to 3
			// blocks, starting at the found block itself.
			for (int h = 0; h <= random.nextInt(3); h++)
			{
				b.getRelative(0,h,0).setTypeId(4);
			}
			}
		}
	}
}
