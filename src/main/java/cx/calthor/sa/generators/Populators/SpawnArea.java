/*
 * Builds the main start area, one quarter per chunk around the origin. It uses the world's
 * generator for the spawn height. For each column it rewrites layers 64 to 67 into id 98 blocks
 * with random data, opened up inside a central square and ragged on top outside it. Columns within
 * 8.25 blocks of the origin then get a floor, a central post with buttons and signs, class signs
 * and an outer ring of id 85.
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

public class SpawnArea extends LevelPopulator{

	@Override
	public void Generate(Location l, Random random)
	{
		World world = l.getWorld();
		int X = (int)l.getX(); int Z = (int) l.getZ(); double distance = 0;
		IGenerator generator;
		try
		{
			// If the generator cannot be cast, nothing is built.
			generator = (IGenerator) world.getGenerator();
		} catch(Exception e){ return;}
		// Each loop runs from the chunk centre to 0 inclusive, so the four chunks cover x and z
		// from -8 to 8.
		for(int x = X; (X < 0) ? (x <= 0) : (x >= 0); x+=(X<0)?1:-1)
			{
			for(int z = Z; (Z < 0) ? (z <= 0) : (z >= 0); z+=(Z<0)?1:-1)
				{
					// This wall height is drawn per column as 65 to 67.
					int wally = 65 + random.nextInt(3);
					for(int y = 64; y < 68; y++)
					{
					// Inside the 13 by 13 square from -6 to 6, layers 65 to 67 are cleared.
					// Outside it, everything from wally up is cleared. With wally 66, layers 64
					// and 65 become id 98 and 66 and 67 are cleared. Layer 64 is never cleared.
					if((x >= -6 && x <= 6 && z >= -6 && z <= 6 && y > 64) || y >= wally)
					{
						Block b = world.getBlockAt(x, y, z);
						b.setTypeId(0);
					}
					else
					{
						Block b = world.getBlockAt(x, y, z);
						b.setTypeId(98);
						// Each block gets data 0 or 1 at random.
						b.setData((byte) random.nextInt(2));
					}
					}
					distance = Math.sqrt(x*x+z*z);
					if(distance < 8.25)
					{
						// The floor is id 20 across the disc at getSpawnY()-2, and the two layers
						// above hold the post and ring.
						for(int y = generator.getSpawnY()-2; y < generator.getSpawnY()+1; y++)
						{
							Block b =  world.getBlockAt(x, y, z);
							if(y == generator.getSpawnY()-2)
							{
								b.setTypeId(20);
							}
							else
							{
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
										
										// Each entry is {x offset, z offset, sign data}. One sign
										// goes per class, in list order, for up to 16 classes.
										int[][] locations = {{-4,-5,3},{-5,-4,5},{4,-5,3},{5,-4,4},
												{-4,5,2},{-5,4,5},{4,5,2},{5,4,4},
												{-2,-6,3},{-6,-2,5},{2,-6,3},{6,-2,4},
												{-2,6,2},{-6,2,5},{2,6,2},{6,2,4}};
										
										List<IClass> classes = Control.getClasses();
										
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
								// Columns between 6.75 and 8.25 from the origin form the id 85
								// ring on both upper layers.
								if(distance > 6.75)
									b.setTypeId(85);
							}
						}
					}
				}
			}
	}
	
	/**
	 * Writes lines only to sign or wall-sign blocks, and exceptions are swallowed. str must have
	 * four entries.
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
