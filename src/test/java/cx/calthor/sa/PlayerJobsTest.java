/*
 * Plays players through an arena by console lines and inspects the printed output, worlds, blocks
 * and inventories afterwards. It covers join and leave and the join refusals, and the ready button
 * starting a game inside the dome that stops when its players leave. It covers rewards paid from
 * experience on death or kick. It also covers the arena rules on commands, block changes, dropped
 * items, creature spawns and fire damage.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 7, 9, 10 and 11: join and leave, the game, rewards and the arena rules. */
public class PlayerJobsTest extends ServerTest {

	/**
	 * Counts filled inventory slots only; armour is not included.
	 */
	private int items(Player p) {
		int n = 0;
		for (ItemStack stack : p.getInventory().getContents())
			n += stack == null ? 0 : 1;
		return n;
	}

	@Test
	public void joinAndLeave() {
		run("sa create a1", "join Steve");
		String out = run("as Steve /sa join a1");
		assertTrue(out.contains("[Steve] Welcome in arena a1"), out);
		assertEquals("a1", player("Steve").getWorld().getName());
		// Joining puts the player at the height of the arena world's spawn.
		assertEquals(world("a1").getSpawnLocation().getY(), player("Steve").getLocation().getY());
		run("as Steve /sa class attacker");
		assertTrue(items(player("Steve")) > 0);
		assertTrue(run("as Steve /sa leave").contains("[Steve] You have left arena a1"));
		// Leaving empties the inventory, and each armour slot afterwards reads id 0.
		assertEquals(0, items(player("Steve")));
		for (ItemStack piece : player("Steve").getInventory().getArmorContents())
			assertEquals(0, piece.getTypeId());
		assertEquals("world", player("Steve").getWorld().getName());
	}

	@Test
	public void fireDamageSparedAfterLeavingBurningUntilTheFireIsOut() {
		run("sa create a1", "join Steve", "join Alex", "as Steve /sa join a1");
		// Inside the arena fire damage goes through.
		assertFalse(run("burn Steve 80").contains("cancelled"));
		run("as Steve /sa leave");
		assertTrue(run("burn Steve 80").contains("cancelled"));
		// The burn of 1 is still spared, but the sparing ends after it: the next burn of 80 goes
		// through. Alex never joined, so nothing is spared for him.
		assertTrue(run("burn Steve 1").contains("cancelled"));
		assertFalse(run("burn Steve 80").contains("cancelled"));
		assertFalse(run("burn Alex 80").contains("cancelled"));
	}

	@Test
	public void joinRefusals() {
		run("sa create a1", "join Steve");
		assertTrue(run("as Steve /sa join nosuch").contains("there is no arena with the name nosuch"));
		// The console is no player, so it cannot join.
		assertTrue(run("sa join a1").contains("only players can join an arena"));
		run("give Steve 4 1");
		assertTrue(run("as Steve /sa join a1").contains("cannot enter a1 with items"));
		run("join Alex", "as Alex /attacker");
		// Alex carries both the kit's items and its armour yet gets the armour message, so armour
		// is checked before items.
		assertTrue(run("as Alex /sa join a1").contains("cannot enter a1 with armour"));
		run("join Bob", "sa reload a1");
		// Right after a reload the arena refuses joins, and the refused player stays in the main
		// world.
		assertTrue(run("as Bob /sa join a1").contains("arena a1 is not ready yet"));
		assertEquals("world", player("Bob").getWorld().getName());
	}

	@Test
	public void readyButtonStartsAGameThatSpawnsAndStops() {
		run("sa create a1", "join Steve", "as Steve /sa join a1");
		String out = run("click Steve 0 103 -1");
		assertTrue(out.contains("[Steve] Try to survive as long as possible") && out.contains("game started"), out);
		// Starting the game moves the player down to y 65.
		assertTrue(player("Steve").getLocation().getY() == 65);
		assertTrue(Control.getArena("a1").isActive());
		run("tick 200");
		assertTrue(world("a1").getEntities().size() > 10);
		for (Entity e : world("a1").getEntities()) {
			// Every entity must lie within 47 blocks of 0 64 0. For example, one at 30 94 30 lies
			// sqrt(30² + 30² + 30²) ≈ 51.96 away and would fail.
			double x = e.getLocation().getX(), y = e.getLocation().getY() - 64, z = e.getLocation().getZ();
			assertTrue(Math.sqrt(x * x + y * y + z * z) < 47, "outside the dome: " + e);
		}
		// A started arena takes no new players.
		assertTrue(run("as Steve /sa join a1").contains("arena a1 has already started"));
		// Once the only player quits, the game stops within 20 ticks, and the arena is ready again
		// within another 400.
		out = run("quit Steve", "tick 20");
		assertTrue(out.contains("game stopped"), out);
		assertTrue(run("tick 400").contains("Arena a1 is ready for use."));
		assertFalse(Control.getArena("a1").isActive());
	}

	@Test
	public void teleportWithinTheArenaKeepsThePlayerJoined() {
		run("sa create a1", "join Steve", "join Alex", "as Steve /sa join a1", "as Alex /sa join a1");
		player("Steve").teleport(new Location(world("a1"), 3, 104, 3));
		// Alex's press alone starts nothing; only after Steve, teleported inside the arena world,
		// presses does the game start. Steve has not been counted as leaving.
		assertFalse(run("click Alex 0 103 -1").contains("game started"));
		String out = run("click Steve 0 103 -1");
		assertTrue(out.contains("[Steve] Try to survive") && !out.contains("You have left arena"), out);
		run("die Steve", "die Alex", "tick 420", "join Bob", "as Bob /sa join a1");
		out = run("click Bob 0 103 -1");
		// After both die and the arena is rebuilt, Bob's game greets only Bob, so Steve's earlier
		// membership did not carry over.
		assertTrue(out.contains("[Bob] Try to survive") && !out.contains("[Steve] Try to survive"), out);
	}

	@Test
	public void rewardsGoLargestValueFirst() {
		// Death strips the inventory at once, the given block included; the reward comes 15 ticks
		// later.
		run("sa create a1", "join Steve", "as Steve /sa join a1", "give Steve 1 1", "xp Steve 60", "die Steve");
		assertEquals(0, items(player("Steve")));
		run("tick 15");
		ItemStack[] got = player("Steve").getInventory().getContents();
		// For 60 points, eight of id 265 fill slot 0 first, then slots 1 to 10 each hold id 4 and
		// slot 11 stays empty. The experience is used up.
		assertEquals(265, got[0].getTypeId());
		assertEquals(8, got[0].getAmount());
		for (int i = 1; i <= 10; i++)
			assertEquals(4, got[i].getTypeId());
		assertNull(got[11]);
		assertEquals(0, player("Steve").getTotalExperience());
		run("join Alex", "as Alex /sa join a1", "xp Alex 20");
		// The reference is kept because player("Alex") gives null once Alex is kicked and offline.
		Player alex = player("Alex");
		run("kick Alex", "tick 15");
		assertEquals(341, alex.getInventory().getContents()[0].getTypeId());
		assertNull(alex.getInventory().getContents()[1]);
	}

	@Test
	public void onlyAllowedCommandsInAnArena() {
		run("sa create a1", "join Steve");
		// Outside an arena /spawn runs normally.
		assertFalse(run("as Steve /spawn").contains("cancelled"));
		run("as Steve /sa join a1");
		assertTrue(run("as Steve /spawn").contains("cancelled"));
		assertTrue(run("as Steve /attacker").contains("cancelled"));
		assertFalse(run("as Steve /list").contains("cancelled"));
		assertTrue(run("as Steve /sa list").contains("[Steve] a1"));
		// /list is in the default AllowedCommands, and the plugin's own command passes under both
		// of its names.
		assertFalse(run("as Steve /SurvivalArena info").contains("cancelled"));
	}

	@Test
	public void breakAndPlaceOnlyInsideBelowTheSpawnLevel() {
		run("sa create a1", "join Steve", "as Steve /sa join a1");
		// The platform block under the spawn level cannot be broken and keeps id 20; placing above
		// it is refused as well.
		assertTrue(run("break Steve 0 102 0").contains("cancelled"));
		assertEquals(20, id("a1", 0, 102, 0));
		assertTrue(run("place Steve 2 105 2 4").contains("cancelled"));
		assertFalse(run("break Steve 0 80 0").contains("cancelled"));
		assertFalse(run("place Steve 0 80 0 4").contains("cancelled"));
		assertEquals(4, id("a1", 0, 80, 0));
		// z 70 lies outside the 47-block dome, so placing there is refused even below the spawn
		// level.
		assertTrue(run("place Steve 0 80 70 4").contains("cancelled"));
		run("join Op op", "as Op /sa join a1");
		// An op may break the platform.
		assertFalse(run("break Op 0 102 0").contains("cancelled"));
	}

	@Test
	public void itemDroppedOnTheSpawnLevelIsRemoved() {
		run("sa create a1", "join Steve", "as Steve /sa join a1", "give Steve 4 1");
		// A drop on the spawn level is cancelled: the item stays in the inventory and no Item
		// entity appears.
		assertTrue(run("drop Steve").contains("cancelled"));
		assertEquals(1, items(player("Steve")));
		for (Entity e : world("a1").getEntities())
			assertFalse(e instanceof Item);
		run("join Alex", "give Alex 4 1");
		// Alex never joined an arena, so his drop in the main world goes through.
		assertFalse(run("drop Alex").contains("cancelled"));
		assertEquals(0, items(player("Alex")));
	}

	@Test
	public void naturalSpawnsRefusedAndDeathsDropFromTheArenaList() {
		run("sa create a1");
		// A natural spawn is cancelled in the arena world but not in the main world.
		assertTrue(run("spawn a1 ZOMBIE 0 0").contains("cancelled"));
		assertFalse(run("spawn world ZOMBIE 0 0").contains("cancelled"));
		// Direct spawns through the world are not refused.
		world("a1").spawnCreature(world("a1").getSpawnLocation(), org.bukkit.entity.CreatureType.ZOMBIE);
		world("a1").spawnCreature(world("a1").getSpawnLocation(), org.bukkit.entity.CreatureType.COW);
		run("kill a1");
		List<Map<String, Object>> mobs = world("a1") == null ? null : Control.getConfig("arenas").get().getList("a1.allowedMobs");
		List<?> drops = (List<?>) mobs.get(0).get("drops");
		int found = 0;
		for (Entity e : world("a1").getEntities()) {
			if (!(e instanceof Item))
				continue;
			found++;
			boolean listed = false;
			// Each item left after the kill must match an id in the drops list of the first
			// allowedMobs entry. The two creatures leave two items.
			for (Object drop : drops)
				listed |= ((Map<?, ?>) drop).get("id").equals(((Item) e).getItemStack().getTypeId());
			assertTrue(listed);
		}
		assertEquals(2, found);
	}

	@Test
	public void dropEntryThatFailsToParseKeepsTheArena() throws Exception {
		// The Zombie entry has one good and one unparsable drop id; the Cow entry has only an
		// unparsable one.
		Files.writeString(Path.of("plugins/SurvivalArena/arenas.yml"), "a1:\n  allowedMobs:\n"
				+ "  - {type: Zombie, experience: 5, drops: [{id: 4}, {id: abc}]}\n"
				+ "  - {type: Cow, experience: 3, drops: [{id: abc}]}\n");
		restart();
		assertTrue(run("sa class").contains("attacker"));
		List<Map<String, Object>> mobs = Control.getConfig("arenas").get().getList("a1.allowedMobs");
		// The plugin still enables, and the Zombie keeps just the drop that parsed.
		assertEquals(1, ((List<?>) mobs.get(0).get("drops")).size());
		world("a1").spawnCreature(world("a1").getSpawnLocation(), CreatureType.COW);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// stderr is captured around the kill and restored before the assertion, so killing the Cow
		// must print no error.
		System.setErr(new PrintStream(printed));
		run("kill a1");
		System.setErr(err);
		assertEquals("", printed.toString());
	}
}
