/*
 * Generates a round arena and serves as the base of every theme. generate walks each chunk column,
 * keeps only cells inside a scaled ellipsoid, and asks generateArena for the block inside it, with
 * a two-unit shell around the edge. The noise helpers h and d read the shared octave generator at
 * whatever scale the last s call set, so every generateArena calls s first. Each instance
 * registers itself with Theme when it is built.
 */
package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.generators.Populators.Populator;
import cx.calthor.sa.generators.Populators.Reed;
import cx.calthor.sa.generators.Populators.Structure;
import cx.calthor.sa.generators.Populators.Tree;
import cx.calthor.sa.interfaces.IGenerator;
import cx.calthor.sa.interfaces.IPopulator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.OctaveGenerator;
import org.bukkit.util.noise.PerlinOctaveGenerator;

/**
 * The default generator for themed arenas and the base class of the other generators.
 * <b>Please note</b> that a new generator must be created in Theme's init(), otherwise it won't be found!
 */
public class GeneratorDefault extends ChunkGenerator implements IGenerator {
	/**
	 * Seeded with 0 and 16 octaves, so every instance produces the same noise field.
	 */
	protected PerlinOctaveGenerator gen;
	/**
	 * Seeded from the fixed noise above, so spawn points repeat in the same order on each run.
	 */
	protected Random random;
	protected int size;
	protected ArenaSize arenaSize;
	/**
	 * Mirrors the generator's current scale so that h with a scale argument can restore it.
	 */
	protected double scale;
	protected String name;
	
	public GeneratorDefault(ArenaSize arenaSize, String name) {
		this.name = name;
		gen = new PerlinOctaveGenerator(0, 16);
		random = new Random((long) (gen.noise(0, 8, 64) * 1024f));
		this.arenaSize = arenaSize;
		size = arenaSize.getSize();
		s(1/16f);
		scale = 1/16f;
		Theme.addGenerator(this, arenaSize, name);
	}

	@Override
	public World.Environment getEnvironment() {
		return World.Environment.NORMAL;
	}
	
	@Override
	public ArenaSize getSize() {
		return arenaSize;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public boolean canSpawn(World w, int x, int z) {
		return true;
	}
	
	@Override
	public byte[] generate(World w, Random rnd, int baseX, int baseZ) {
		byte[] result = new byte[32868];
		baseX *= 16;
		baseZ *= 16;
		for(int x = 0; x < 16; x ++) {
			for(int z = 0; z < 16; z ++) {
				for(int y = 0; y < 128; y ++) {
					byte id = 0;
					// This compares the chunk origin, not each block, against plus or minus size.
					// Chunks past it stay all air.
					if(baseX < -size || baseX > size || baseZ < -size || baseZ > size) {
						result[xyz(x,y,z)] = id;
						continue;
					}
					
					// Horizontal offsets are divided by size / 64, and the vertical offset from 64
					// is divided by that value capped at 1. With size 128, the block at x = 100, y
					// = 64 has distance 50, so it is inside.
					double distance = Math.sqrt((baseX + x) / fixedWidth(y) * ((baseX + x) / fixedWidth(y)) 
							+ (baseZ + z) / fixedWidth(y) * ((baseZ + z) / fixedWidth(y))
							+ (y - 64) / Math.min(1, fixedWidth(y)) * ((y - 64) / Math.min(1, fixedWidth(y))));
					
					// Below 62 the theme decides. From 62 to 64 the shell is 49 under 72 plus 1.75
					// times the height, and 20 above that.
					if(distance < 64)
						id = (byte) (distance < 62 ? generateArena(baseX + x, y, baseZ + z) : y < 72 + h(baseX + x,baseZ + z) * 1.75 ? 49 : 20);
					
					result[xyz(x,y,z)] = id;
				}
			}
		}
		return result;
	}

	@Override
	public byte generateArena(int x, int y, int z) {
		s(1/16.0);
		// With h = 2, y = 60 gives 1, y = 62 gives 3, y = 65 gives 2 and y = 70 gives 0. With h =
		// -2, y = 60 gives 12 because the surface lies below 64, and y = 63 gives 9.
		byte ret = (byte) (y < 61 + h(x,z) ? 1 : (y < 64 + h(x,z) ? (64 + h(x,z) < 64 ? 12 : ((y + 1 < 64 + h(x,z)) ? 3 : 2)) : y < 64 ? 9 : 0));
		
		return ret;
	}

	/**
	 * Columns are 128 cells long, ordered by x and then z. For example, (1, 5, 2) maps to 18 * 128
	 * + 5 = 2309.
	 */
	protected int xyz(int x, int y, int z) {
		return (x * 16 + z) * 128 + y;
	}
	
	/**
	 * The lower bound is minus the seed plus one, truncated to an int.
	 */
	double wrap(double seed, int max) {
		return wrap(seed, (int) -(seed + 1), max);
	}
	
	/**
	 * The seed is made non-negative, then reflected off the bounds until it lies strictly between
	 * them. For example, wrap(7, -3, 3) becomes -1 and returns 3 - 1 = 2.
	 */
	double wrap(double seed, int min, int max) {
		seed = Math.abs(seed);
		
		while(!(seed > min && seed < max)) {
			if (seed < min)
				seed = min + Math.abs(seed - Math.abs(min));
			if(seed > max)
				seed = max - Math.abs(seed - Math.abs(max));
		}
		
		return seed < 0 ? max + seed : min + (seed - min);
	}
	
	@Override
	public double h(int x, int z) {
		// The result depends on the scale set by the last s call.
		return gen.noise(x, z, .5, .5) * 8;
	}
	
	@Override
	public double h(int x, int z, double scale) {
		// The old scale is restored from the field, which stays correct only because s keeps the
		// two in step.
		gen.setScale(scale);
		double result = gen.noise(x, z, .5, .5) * 8;
		gen.setScale(this.scale);
		return result;
	}

	@Override
	public double d(int x, int y, int z) {
		return gen.noise(x, y, z, .5, .5) * 8;
	}
	
	@Override
	public double r(int y, int min, int max) {
		// For example, r(10, 4, 8) is 4 + 10 % 4 = 6. When min equals max, the int remainder
		// throws ArithmeticException.
		return min + (y % Math.abs(max - min)); 
	}
	
	@Override
	public double fixedWidth(int y) {
		return size / 64.0;
	}
	
	@Override
	public int getHighestY(int x, int z) {
		// Starts one below the spawn height and steps down while generateArena returns one of the
		// listed ids. It calls generateArena directly, so the bounds and shell of generate are not
		// applied.
		int y = getSpawnY(),
			id;
		boolean check = true;
		
		while(check) { // step down through air, water, lava and glass
			y --;
			id = generateArena(x, y, z);
			check = id == 0 | id == 8 | id == 9 | id == 10 | id == 11 | id == 20;
		}
		return y;
	}

	@Override
	public int getSpawnY() {
		// For example, size 32 gives 88, and any size of 64 or more gives 120.
		return 56 + Math.min(64, size);
	}

	@Override
	public void s(double scale) {
		gen.setScale(scale);
		this.scale = scale;
	}
	
	@Override
	public OctaveGenerator getOctaveGenerator() {
		return gen;
	}
	
	@Override
	public List<BlockPopulator> getDefaultPopulators(World w) {
		return Arrays.asList(new BlockPopulator[]{new Populator(new IPopulator[]{
				new Reed(), 
				new Tree(), 
				new Structure(this, "tower.cx"), 
				new Structure(this, "house0.cx"),
				new Structure(this, "temple.cx"),
				new Structure(this, "prison.cx"),
			}, size / 16)});

	}

	@Override
	public Location getFixedSpawnLocation(World w, Random r) {
		double dis = 2 + random.nextInt(4);
		// One of 180 directions around the centre, 2 to 5 blocks out.
		double dir = random.nextInt(180) * Math.PI / 90;

		// The casts truncate toward zero, so x and z lie between -5 and 5.
		int x = (int) (Math.cos(dir) * dis);
		int z = (int) (Math.sin(dir) * dis);
		
		Location l = new Location(w, x, getSpawnY(), z);
				
		// The yaw is set to the same angle used for the offset.
		l.setYaw((float) Math.toDegrees(dir));
		
		return l;
	}
}
