/*
 * Chunk populator that picks what to build for each chunk. The four chunks touching the origin get
 * the spawn area. Other chunks get either one random Structure or a run of every other populator.
 * The constructor sorts the given populators into these two lists.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IPopulator;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Populator extends BlockPopulator{
    private IPopulator spawnarea;
    /**
     * This separate Random makes only the structure choice. The callback's r is what is passed on
     * to each Generate.
     */
    private Random random = new Random();
	private int reach;
	private ArrayList<Structure> buildings;
	private ArrayList<IPopulator> populators;
	public Populator(IPopulator[] source, int reach) {
		spawnarea = new SpawnArea();
		this.reach = reach;
		populators = new ArrayList<IPopulator>();
		buildings = new ArrayList<Structure>();
		// Structure entries become the buildings. Everything else goes to populators, which run in
		// array order.
		for(IPopulator p: source)
		{
			if(p instanceof Structure)
				buildings.add((Structure) p);
			else
				populators.add(p);
		}
	}

	@Override
	public void populate(World w, Random r, Chunk c) {
		// Chunks with x and z each 0 or -1 form the 2 by 2 block around the origin.
		if((c.getX() == 0 || c.getX() == -1) && (c.getZ() == 0 || c.getZ() == -1))
			spawnarea.Generate(new Location(w,c.getX()*16+8, 0, c.getZ()*16+8), r);
		else
		{
			int x = c.getX()*16+8;
			int z = c.getZ()*16+8;
			if(buildings.size() > 0)
			{
				// A structure needs a 50% draw and a chunk centre within 16*(reach-1.25) blocks of
				// the origin. For reach 5 that is 60 blocks. If either check fails, the ordinary
				// populators run instead.
				if(random.nextInt(100) < 50 && Math.sqrt(x*x+z*z) < (16*(reach-1.25)))
				{
					Structure s = buildings.get(random.nextInt(buildings.size()));
					s.Generate(new Location(w,x,0,z), r);
				}
				else
				{
					for(IPopulator p : populators)
					{
						p.Generate(new Location(w,x,0,z), r);
					}
				}
			}
			else
			{
				for(IPopulator p : populators)
				{
					p.Generate(new Location(w,x,0,z), r);
				}
			}
		}
	}

}
