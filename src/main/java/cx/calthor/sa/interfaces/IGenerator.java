/*
 * Declares an arena terrain generator: chunk and block generation, height and density queries,
 * spawn handling, default populators and an OctaveGenerator.
 */
package cx.calthor.sa.interfaces;

import cx.calthor.sa.arena.ArenaSize;

import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.util.noise.OctaveGenerator;

public interface IGenerator {

	public boolean canSpawn(World w, int x, int z);

	public byte[] generate(World w, Random r, int x, int z);

	public byte generateArena(int x, int y, int z);

	public double d(int x, int y, int z);

	public double r(int y, int min, int max);

	/**
	 * Structure takes the lowest of these values under its footprint, capped at 64, as its base
	 * height.
	 */
	public int getHighestY(int x, int z);

    public double fixedWidth(int y);
     
	public double h(int x, int z);

	public double h(int x, int z, double scale);

	public int getSpawnY();

	public World.Environment getEnvironment();

	/**
	 * Structure places a block only if its distance from (0, 64, 0) is below getSize().getSize()
	 * minus 2.
	 */
	public ArenaSize getSize();

	public String getName();

	public OctaveGenerator getOctaveGenerator();

	public List<BlockPopulator> getDefaultPopulators(World w);

	public Location getFixedSpawnLocation(World w, Random r);
	
	public void s(double scale);
}
