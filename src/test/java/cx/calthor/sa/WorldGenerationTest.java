/*
 * Checks world generation for each theme and size by reading block ids of arena a1 after sa set.
 * Each theme must give the platform, the glass under it, the wall 47 blocks out and some terrain,
 * and forrest must also give a log under the dome. Each size puts the platform one below its own
 * spawn level. Structures are placed in the main world from a model file and compared block by
 * block.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import cx.calthor.sa.generators.Populators.Structure;

/** Job 12: every theme and size builds its terrain, wall and spawn platform; structures follow their models. */
public class WorldGenerationTest extends ServerTest {

	@Test
	public void everyThemeBuildsTerrainWallAndPlatform() {
		run("sa create a1");
		for (String theme : new String[] { "default", "canyon", "canyon2", "desert", "mountain", "swamp", "web",
				"forrest", "ruins", "nether", "chaos" }) {
			assertTrue(run("sa set a1 theme " + theme).contains("changed arena theme to " + theme));
			assertEquals(theme, Control.getArena("a1").getGenerator().getName());
			// Every theme keeps id 77 on the platform at 103 and id 20 under it at 102.
			assertEquals(77, id("a1", 0, 103, -1), theme);
			assertEquals(20, id("a1", 3, 102, 3), theme);
			// The wall is probed 47 blocks out at y 64, the same radius as the dome.
			int wall = id("a1", 0, 64, 47);
			assertTrue(wall == 49 || wall == 20, theme + " wall " + wall);
			boolean terrain = false;
			// Terrain means some block in column 20 20 below 90 that is neither air nor id 20.
			for (int y = 1; y < 90; y++)
				terrain |= id("a1", 20, y, 20) != 0 && id("a1", 20, y, 20) != 20;
			assertTrue(terrain, theme);
			boolean log = false;
			// Only forrest is searched for id 17, within x and z of ±32 and y 66 to 70.
			for (int x = -32; x <= 32 && theme.equals("forrest"); x++)
				for (int z = -32; z <= 32; z++)
					for (int y = 66; y <= 70; y++)
						log |= id("a1", x, y, z) == 17;
			assertTrue(log || !theme.equals("forrest"), "no tree under the dome");
		}
	}

	@Test
	public void everySizePutsThePlatformAtItsSpawnLevel() {
		run("sa create a1");
		String[] sizes = { "Small", "Medium", "Normal", "Large", "Extreme" };
		// The platform is one below the spawn level: Small at 88 puts id 77 at 87 -1, while
		// Normal, Large and Extreme all use 120.
		int[] spawnY = { 88, 104, 120, 120, 120 };
		for (int i = 0; i < sizes.length; i++) {
			run("sa set a1 size " + sizes[i]);
			assertEquals(77, id("a1", 0, spawnY[i] - 1, -1), sizes[i]);
			assertEquals(sizes[i], Control.getArena("a1").getSize().toString());
		}
	}

	@Test
	public void structurePlacesItsModelBlockByBlock() {
		World world = world("world");
		// The model lands at offset -2 in x and z and at y 56, whatever the location's y, so x 0
		// of the model is world x 98.
		new Structure(null, "prison.cx").Generate(new Location(world, 100, 0, 100), new Random(1));
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 5; x++)
				for (int z = 0; z < 5; z++) {
					boolean ring = x == 0 || x == 4 || z == 0 || z == 4;
					// Layers 0 and 3 are full of id 1; layers 1 and 2 have id 101 on the outer
					// ring and air inside.
					int expected = y == 0 || y == 3 ? 1 : ring ? 101 : 0;
					assertEquals(expected, id("world", 98 + x, 56 + y, 98 + z), x + " " + y + " " + z);
				}
		new Structure(null, "distortion017.cx").Generate(new Location(world, 200, 0, 200), new Random(1));
		assertEquals(98, id("world", 198, 56, 198));
		// The placed block keeps its data value of 1 as well as its id 98.
		assertEquals(1, world.getBlockAt(198, 56, 198).getData());
		assertEquals(1, id("world", 198, 57, 199));
		assertEquals(0, id("world", 199, 57, 199));
		assertEquals(98, id("world", 202, 59, 202));
	}
}
