/*
 * Builds four stacked towers of prefab Structures around the given point, offset by 4 blocks on x
 * and z. Each tower stacks random segments 4 blocks apart and ends with one random roof piece. The
 * segments come from two lists, and the loaded files are fixed in the constructor.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IGenerator;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Location;

public class Ruins extends LevelPopulator{
	/**
	 * These are one-level segments, each placed at the next multiple of 4 blocks.
	 */
	private ArrayList<Structure> ruins;
	/**
	 * These segments are chosen 25% of the time, and each one takes up two levels.
	 */
	private ArrayList<Structure> ruins2;
	private ArrayList<Structure> roof;
	private IGenerator gen;
	public Ruins(IGenerator gen) {
		this.gen = gen;
		roof = new ArrayList<Structure>();
		roof.add(new Structure(gen,"distortion000.cx"));
		roof.add(new Structure(gen,"distortion001.cx"));
		roof.add(new Structure(gen,"distortion002.cx"));
		ruins = new ArrayList<Structure>();
		ruins.add(new Structure(gen,"distortion016.cx"));
		ruins.add(new Structure(gen,"distortion017.cx"));
		ruins.add(new Structure(gen,"distortion018.cx"));
		ruins.add(new Structure(gen,"distortion019.cx"));
		ruins.add(new Structure(gen,"distortion020.cx"));
		ruins2 = new ArrayList<Structure>();
		ruins2.add(new Structure(gen,"distortion128.cx"));
		ruins2.add(new Structure(gen,"distortion129.cx"));
		
	}

	private void Tower(int x, int z, Location l, Random random)
	{
		int i = 0;
		// The bound is redrawn each pass, and nextInt needs gen.getSize().getSize()/4 - 4 to be at
		// least 1. That means a size of at least 20. With size 40 each draw gives a bound of 2 to
		// 7.
		for(i = 0; i < 2 + random.nextInt((gen.getSize().getSize()/4)-4); i++)
		{
			if(Math.random() < 0.25)
			{
				Structure structure = ruins2.get(random.nextInt(ruins2.size()));
				structure.Generate(l.clone().add(x, i * 4, z), random);
				// The extra increment skips the next level, leaving 8 blocks for this taller
				// segment.
				i++;
			}	
			else
			{
				Structure structure = ruins.get(random.nextInt(ruins.size()));
				structure.Generate(l.clone().add(x, i * 4, z), random);
			}
		}
		// After the loop, i is the first unused level. If the loop ended at i = 3, the roof sits
		// 12 blocks above the base.
		Structure structure = roof.get(random.nextInt(roof.size()));
		structure.Generate(l.clone().add(x, i * 4, z), random);
	}
	@Override
	public void Generate(Location l, Random random)
	{
		Tower(4,4,l,random);
		Tower(4,-4,l,random);
		Tower(-4,4,l,random);
		Tower(-4,-4,l,random);
	}
}
