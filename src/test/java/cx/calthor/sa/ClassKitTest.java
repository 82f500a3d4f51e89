/*
 * Checks the four default class kits item by item, as the kit string renders them. The kits are
 * reached through the sa class command inside an arena, through the bare class command and through
 * a class sign. Applying a class is refused outside an arena and away from the spawn level.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 8: the default class files, loaded on enable, give the amounts that ClassCreator lists. */
public class ClassKitTest extends ServerTest {

	/** "id x amount" of each filled slot, then the armour ids. */
	private String kit(Player p) {
		// Empty inventory slots are skipped, but every armour slot is written whatever it holds;
		// trim drops the space after the last entry.
		StringBuilder s = new StringBuilder();
		for (ItemStack stack : p.getInventory().getContents())
			if (stack != null)
				s.append(stack.getTypeId()).append('x').append(stack.getAmount()).append(' ');
		for (ItemStack piece : p.getInventory().getArmorContents())
			s.append(piece.getTypeId()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void classCommandOnTheSpawnLevelGivesTheKit() {
		String out = run("sa class");
		for (String name : new String[] { "attacker", "defender", "mineworker", "lumberjack" })
			assertTrue(out.contains("\n" + name + "\n"), out);
		run("sa create a1", "join Steve");
		// Steve is on the server but in no arena yet.
		assertTrue(run("as Steve /sa class defender").contains("you're not in an arena!"));
		run("as Steve /sa join a1", "give Steve 1 1");
		run("as Steve /sa class defender");
		// The block given just before is missing, so applying a class replaces the whole
		// inventory. Armour ids run from boots to helmet, here GOLD_BOOTS 317 down to GOLD_HELMET
		// 314.
		assertEquals("267x1 320x8 364x8 292x1 295x10 361x10 362x10 317 316 315 314", kit(player("Steve")));
		run("as Steve /sa class mineworker");
		assertEquals("257x1 272x1 273x1 366x2 66x64 66x64 328x1 328x1 309 308 307 310", kit(player("Steve")));
		run("as Steve /sa class lumberjack");
		assertEquals("258x1 359x1 351x10 309 308 307 298", kit(player("Steve")));
		// Slot 2 holds the INK_SACK stack, which must carry damage value 15.
		assertEquals(15, player("Steve").getInventory().getContents()[2].getDurability());
		player("Steve").teleport(new org.bukkit.Location(world("a1"), 0, 70, 0));
		// At y 70 Steve is below the spawn level of a Medium arena, so the class is refused there.
		assertTrue(run("as Steve /sa class attacker").contains("you're not allowed to do that here"));
	}

	@Test
	public void bareClassCommandGivesTheKit() {
		// The bare class command needs no arena: one DIAMOND_SWORD, one BOW, four stacks of 64
		// ARROW and full iron armour.
		run("join Steve", "as Steve /attacker");
		assertEquals("276x1 261x1 262x64 262x64 262x64 262x64 309 308 307 306", kit(player("Steve")));
	}

	@Test
	public void classSignGivesItsKit() {
		run("sa create a1", "join Steve", "as Steve /sa join a1");
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) world("a1").getBlockAt(4, 104, -5).getState();
		assertEquals("Class:", sign.getLine(0));
		run("click Steve 4 104 -5");
		// Which class the sign names is not fixed, so the check looks for a stack that marks that
		// kit: 64 ARROW, 8 GRILLED_PORK, 64 RAILS, or else 10 INK_SACK.
		String expected = sign.getLine(1).equals("attacker") ? "262x64" : sign.getLine(1).equals("defender") ? "320x8"
				: sign.getLine(1).equals("mineworker") ? "66x64" : "351x10";
		assertTrue(kit(player("Steve")).contains(expected), sign.getLine(1) + ": " + kit(player("Steve")));
	}
}
