/*
 * Makes 32 tries at random points above the given location to place one id 89 block with id 50 on
 * its four sides and on top. A try is kept only where all six of those blocks are id 0. The spot
 * must also lie inside the sphere sized by the generator.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IGenerator;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class Lightsource extends LevelPopulator{
	private IGenerator gen;

	public Lightsource(IGenerator gen)
	{
		this.gen = gen;
	}
	
	@Override
	public void Generate(Location l, Random r)
	{
		for(int i = 0; i < 32; i++)
		{
		// The x and z offsets span -7 to 6 and y spans 48 to 95. Because the base y is 0, these
		// heights are absolute.
		Location location = l.clone().add(-7+r.nextInt(14), 48+r.nextInt(48), -7+r.nextInt(14));
		Block b = location.getBlock();
		// The radius is gen.getSize().getSize(), measured from (0, 64, 0).
		if(b.getTypeId() == 0 &&
				b.getRelative(-1, 0, 0).getTypeId() == 0 && b.getRelative(1, 0, 0).getTypeId() == 0 && b.getRelative(0, 0, -1).getTypeId() == 0 && b.getRelative(0, 0, 1).getTypeId() == 0 &&
				b.getRelative(0, 1, 0).getTypeId() == 0 && Math.sqrt(b.getX()*b.getX()+b.getZ()*b.getZ()+(b.getY()-64)*(b.getY()-64)) < gen.getSize().getSize() && b != null)
		{
			b.setTypeId(89);
			b.getRelative(-1, 0, 0).setTypeId(50); b.getRelative(1, 0, 0).setTypeId(50); b.getRelative(0, 0, -1).setTypeId(50); b.getRelative(0, 0, 1).setTypeId(50);
			b.getRelative(0, 1, 0).setTypeId(50);
		}
		}
	}
}
