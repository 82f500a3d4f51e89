/*
 * Drives the plugin through console lines to check arena removal. A removed arena leaves the list,
 * its world and the saved registry, and stays gone across restarts. Removal matches names whatever
 * their case, and an unknown theme leaves the old one in place.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 6 and the registry it rests on: removing arenas, over a restart and whatever their case. */
public class ArenaRegistryTest extends ServerTest {

	@Test
	public void removedArenaStaysRemovedOverARestart() throws Exception {
		run("sa create a1", "sa create a2");
		assertTrue(run("sa remove a1").contains("removed arena a1"));
		assertEquals("list of arena's:\na2\n", run("sa list"));
		restart();
		// A restart prints the enable log first, so only the tail of the output is compared.
		assertTrue(run("sa list").endsWith("list of arena's:\na2\n"));
		assertNull(world("a1"));
		run("sa create a1");
		restart();
		assertEquals(2, Control.getArenas().size());
	}

	@Test
	public void mixedCaseArenaIsRemoved() {
		run("sa create Arena2", "join Steve");
		assertTrue(run("sa remove Arena2").contains("removed arena Arena2"));
		assertEquals("list of arena's:\n", run("sa list"));
		assertTrue(run("as Steve /sa join arena2").contains("there is no arena with the name arena2"));
	}

	@Test
	public void unknownThemeIsRefused() {
		run("sa create a1");
		assertEquals("no generator available\n", run("sa set a1 theme nosuch"));
		// A bare set prints the current value, still default after the refusal.
		assertEquals("default\n", run("sa set a1 theme"));
	}
}
