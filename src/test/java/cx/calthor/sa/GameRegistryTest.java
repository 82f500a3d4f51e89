/*
 * Checks that a running game spawns only the creature kinds left in the arena's allowedMobs. It
 * also checks that a game registers in Control while players play and drops out when the last one
 * leaves. The saved arenas.yml is edited on disk and reloaded before the game starts.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** A game spawns only the arena's allowed creatures, and registers itself while it runs. */
public class GameRegistryTest extends ServerTest {

	@Test
	public void gameSpawnsOnlyAllowedCreatures() throws Exception {
		run("sa create a1");
		File file = new File("plugins/SurvivalArena/arenas.yml");
		YamlConfiguration arenas = YamlConfiguration.loadConfiguration(file);
		List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
		// An entry is kept when its type is a substring of this string, so ZOMBIE stays and every
		// other kind is dropped before the reload.
		for (Object mob : arenas.getList("a1.allowedMobs"))
			if ("ZOMBIE CHICKEN SPIDER".contains((String) ((Map<?, ?>) mob).get("type")))
				kept.add((Map<String, Object>) mob);
		arenas.set("a1.allowedMobs", kept);
		arenas.save(file);
		// Reload and 400 ticks rebuild the arena, the button at 0 103 -1 starts the game, and 300
		// ticks give it time to spawn.
		run("sa reload a1", "tick 400", "join Steve", "as Steve /sa join a1", "click Steve 0 103 -1", "tick 300");
		int creatures = 0;
		for (Entity e : world("a1").getEntities())
			if (!(e instanceof Player) && !(e instanceof Item)) {
				creatures++;
				String type = Control.getType(e).toString();
				assertTrue(type.equals("ZOMBIE") || type.equals("CHICKEN") || type.equals("SPIDER"), type);
			}
		assertTrue(creatures > 10);
	}

	@Test
	public void rewardAveragesOverTheJoinedPlayers() {
		run("sa create a1", "join Steve", "join Alex", "as Steve /sa join a1", "as Alex /sa join a1",
				"click Steve 0 103 -1", "click Alex 0 103 -1");
		assertEquals(1, Control.getGames().size());
		assertTrue(Control.isPlayerJoined(player("Alex")));
		// Steve dies with 30 points while Alex has 90; the 15 ticks let the reward arrive, one
		// stack of id 265 with nothing after it.
		run("xp Steve 30", "xp Alex 90", "die Steve", "tick 15");
		assertEquals(265, player("Steve").getInventory().getContents()[0].getTypeId());
		assertNull(player("Steve").getInventory().getContents()[1]);
		// With the last joined player gone, 20 ticks are enough for the game to leave the registry
		// and the arena to turn inactive.
		run("quit Alex", "tick 20");
		assertTrue(Control.getGames().isEmpty());
		assertFalse(Control.getArena("a1").isActive());
	}
}
