/*
 * Builds the shared start area for the ruins world, one quarter per chunk around the origin. It
 * uses the world's generator for the spawn height. For each column from the chunk centre to the
 * axis, it first rewrites layers 63 to 66. Columns within 8.25 blocks of the origin also get a
 * floor, a central post with buttons and signs, class signs and an outer ring of id 85.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.Control;
import cx.calthor.sa.interfaces.IClass;
import cx.calthor.sa.interfaces.IGenerator;

import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class RuinSpawnArea extends LevelPopulator{

	@Override
	public void Generate(Location l, Random random)
	{
		World world = l.getWorld();
		int X = (int)l.getX(); int Z = (int) l.getZ(); double distance = 0;
		IGenerator generator;
		try
		{
			// If the world's generator is not an IGenerator, the cast throws and the method
			// returns with nothing placed.
			generator = (IGenerator) world.getGenerator();
		} catch(Exception e){ return;}
		// Each loop runs from the chunk centre toward 0 inclusive. X = 8 covers x 8 down to 0, and
		// X = -8 covers -8 up to 0. The four chunks together cover -8..8, and the lines x = 0 and
		// z = 0 are written by more than one chunk. In each chunk, column (0,0) is the last one
		// visited.
		for(int x = X; (X < 0) ? (x <= 0) : (x >= 0); x+=(X<0)?1:-1)
			{
			for(int z = Z; (Z < 0) ? (z <= 0) : (z >= 0); z+=(Z<0)?1:-1)
				{
					// Layer 63 and layer 66 each get a fixed id, with 89 at the centre of layer 66, and
					// layers 64 and 65 are cleared.
					for(int y = 63; y < 67; y++)
					{
					if(y > 63 && y < 66 || (x == 0 || x == 1) && (z == 0 || z == 1) && y == 66)
					{
						if((x == 0 || x == 1) && (z == 0 || z == 1) && y == 66)
						{
							Block b = world.getBlockAt(x, y, z);
							b.setTypeId(89);
						}
						else
						{
						Block b = world.getBlockAt(x, y, z);
						b.setTypeId(0);
						}
					}
					else
					{
						Block b = world.getBlockAt(x, y, z);
						b.setTypeId(y==63?4:98);
					}
					}
					// The disc is measured from the world origin, not from the chunk.
					distance = Math.sqrt(x*x+z*z);
					if(distance < 8.25)
					{
						// This covers three layers from getSpawnY()-2 to getSpawnY(). The lowest
						// layer is id 20 across the whole disc.
						for(int y = generator.getSpawnY()-2; y < generator.getSpawnY()+1; y++)
						{
							Block b =  world.getBlockAt(x, y, z);
							if(y == generator.getSpawnY()-2)
							{
								b.setTypeId(20);
							}
							else
							{
								// Only the origin column gets the post. Everything around it is
								// placed relative to this block.
								if(x==0 && z==0)
								{
									b.setTypeId(89);
									if(y == generator.getSpawnY()-1)
									{
										// Buttons around the centre
										b.getRelative(0, 0, -1).setTypeIdAndData(77, (byte) 4, true);
										b.getRelative(0, 0, 1).setTypeIdAndData(77, (byte) 3, true);
										b.getRelative(-1, 0, 0).setTypeIdAndData(77, (byte) 2, true);
										b.getRelative(1, 0, 0).setTypeIdAndData(77, (byte) 1, true);
										
									}
									// Each of the four signs faces away from the post, using data
									// 2 to 5, and tells the player to press the button.
									if(y == generator.getSpawnY())
									{
										b.getRelative(0, 0, -1).setTypeIdAndData(68, (byte) 2, true);
										setSignText(b.getRelative(0, 0, -1), new String[]{"Press the","button when","you are ready", ""});
										b.getRelative(0, 0, 1).setTypeIdAndData(68, (byte) 3, true);
										setSignText(b.getRelative(0, 0, 1), new String[]{"Press the","button when","you are ready", ""});
										b.getRelative(-1, 0, 0).setTypeIdAndData(68, (byte) 4, true);
										setSignText(b.getRelative(-1, 0, 0), new String[]{"Press the","button when","you are ready", ""});
										b.getRelative(1, 0, 0).setTypeIdAndData(68, (byte) 5, true);
										setSignText(b.getRelative(1, 0, 0), new String[]{"Press the","button when","you are ready", ""});
										
										// Each entry is {x offset, z offset, sign data}. That
										// gives 16 spots at distance 6.3 to 6.4 from the post,
										// just inside the ring.
										int[][] locations = {{-4,-5,3},{-5,-4,5},{4,-5,3},{5,-4,4},
												{-4,5,2},{-5,4,5},{4,5,2},{5,4,4},
												{-2,-6,3},{-6,-2,5},{2,-6,3},{6,-2,4},
												{-2,6,2},{-6,2,5},{2,6,2},{6,2,4}};
										
										List<IClass> classes = Control.getClasses();
										
										// Classes fill the spots in list order. Classes beyond 16
										// get no sign, and spots beyond the class count stay
										// untouched.
										int i = 0;
										for(int[] location : locations)
											if(i < classes.size())
											{
												IClass c = classes.get(i);
												
												b.getRelative(location[0], 0, location[1]).setTypeIdAndData(68, (byte) location[2], true);
												setSignText(b.getRelative(location[0], 0, location[1]), new String[]{"Class:",c.getName(),"",""});
												i++;
											}
										
									}
								}
								// Columns farther than 6.75 from the origin get id 85 on both
								// upper layers. Together they form a ring between 6.75 and 8.25.
								if(distance > 6.75)
									b.setTypeId(85);
							}
						}
					}
				}
			}
	}
	
	
	/**
	 * Writes lines only if the block is a sign or wall sign, and any failure is ignored. str must
	 * hold four entries.
	 */
	private void setSignText(Block b, String[] str)
	{
		if(b.getType() == Material.SIGN || b.getType() == Material.WALL_SIGN)
			try{
				Sign s = (Sign) b.getState();
				s.setLine(0, str[0]);
				s.setLine(1, str[1]);
				s.setLine(2, str[2]);
				s.setLine(3, str[3]);
				s.update();
			} catch(Exception e){}
	}
}
