/*
 * Checks enabling, creating, the informative commands, set, rebuild, reload and disabling, through
 * console output and the files under plugins/SurvivalArena. Enable must write config.yml, the four
 * class files and fourteen non-empty model files. Created arenas are read back from arenas.yml
 * with the defaults set asserts on. Rebuild and reload progress only as ticks pass.
 */
package cx.calthor.sa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 5 and 13: enable, create, the informative commands, set, rebuild and reload, disable. */
public class PluginJobsTest extends ServerTest {

	private YamlConfiguration arenas() {
		return YamlConfiguration.loadConfiguration(new File("plugins/SurvivalArena/arenas.yml"));
	}

	@Test
	public void enableWritesConfigClassesAndModels() throws Exception {
		// The first run returns everything printed since enable, which includes the load message.
		assertTrue(run().contains("(SurvivalArena 1.0)Loading..."));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/SurvivalArena/config.yml"));
		// The defaults are seven rewards and four allowed commands.
		assertEquals(7, config.getList("rewards").size());
		assertEquals("[reload, help, tell, list]", config.getList("AllowedCommands").toString());
		for (String name : new String[] { "attacker", "defender", "mineworker", "lumberjack" })
			assertTrue(new File("plugins/SurvivalArena/Classes/" + name + ".yml").isFile(), name);
		File[] models = new File("plugins/SurvivalArena/models").listFiles();
		// Fourteen model files are written, and none of them is empty.
		assertEquals(14, models.length);
		for (File model : models)
			assertTrue(Files.size(model.toPath()) > 0, model.getName());
	}

	@Test
	public void enableCopiesModelsByteForByteAndTakesAllowedCommandsThatAreNoList() throws Exception {
		// AllowedCommands is given as a single string rather than a list, and the restart below
		// must still bring up a working plugin.
		Files.writeString(Path.of("plugins/SurvivalArena/config.yml"), "AllowedCommands: list\n");
		Models.addModel("accent.cx");
		Models.export();
		byte[] model = getClass().getClassLoader().getResourceAsStream("cx/calthor/sa/models/accent.cx").readAllBytes();
		// The exported model must equal its class path resource byte for byte.
		assertArrayEquals(model, Files.readAllBytes(Path.of("plugins/SurvivalArena/models/accent.cx")));
		restart();
		assertTrue(run("sa create a1").contains("arena a1 is created"));
	}

	@Test
	public void createSavesTheArenaAndRefusesTheSameName() {
		assertTrue(run("sa create a1").contains("arena a1 is created"));
		// These are the defaults create saves for a new arena.
		assertEquals("default", arenas().getString("a1.theme", null));
		assertEquals("Medium", arenas().getString("a1.size", null));
		// The time limit is read as a string, so the saved number compares as "240000".
		assertEquals("240000", arenas().getString("a1.timeLimit", null));
		assertFalse(arenas().getBoolean("a1.allowsPVP", true));
		assertEquals(17, arenas().getList("a1.allowedMobs").size());
		assertTrue(arenas().getBoolean("a1.active", false));
		// The name check ignores case, so A1 clashes with a1.
		assertTrue(run("sa create A1").contains("there is already an arena with the name A1"));
		assertTrue(world("a1") != null);
	}

	@Test
	public void listInfoHelpAndBareCommands() {
		run("sa create a1");
		assertTrue(run("sa list").contains("list of arena's:\na1"));
		String info = run("sa info a1");
		// A Medium arena reports 96 x 96, against 64 x 64 for Small below.
		assertTrue(info.contains("theme: default") && info.contains("size : 96 x 96"), info);
		assertTrue(run("sa info").contains("arena's loaded: 1\nclasses loaded: 4"));
		assertTrue(run("sa help").contains("> Set [name] [option] [value]"));
		// An unknown subcommand prints the help header.
		assertTrue(run("sa nosuch").contains("~< Survival Arena >~"));
		assertEquals("(SurvivalArena 1.0)\n", run("sa"));
		assertTrue(run("classlist").startsWith("SurvivalArena classes:\n"));
	}

	@Test
	public void setShowsSavesAndRefuses() {
		run("sa create a1");
		assertEquals("Medium\n", run("sa set a1 size"));
		assertTrue(run("sa set a1 size huge").contains("there is no size called huge"));
		assertTrue(run("sa set a1 size small").contains("changed arena size to small"));
		assertEquals("Small", arenas().getString("a1.size", null));
		assertTrue(run("sa info a1").contains("size : 64 x 64"));
		// The time limit must be at least 1000.
		assertTrue(run("sa set a1 timelimit 500").contains("time limit cannot be below 1000"));
		run("sa set a1 timelimit 2h");
		assertEquals("2h", arenas().getString("a1.timeLimit", null));
		// "2h" is saved as typed but reads back as 2000, so an hour counts 1000.
		assertEquals("2000\n", run("sa set a1 timelimit"));
		run("sa set a1 timelimit 3D");
		// "3D" reads back as 72000, that is 3 days × 24 hours × 1000.
		assertEquals("72000\n", run("sa set a1 timelimit"));
		assertTrue(run("sa set a1 pvp on").contains("activated pvp for arena a1"));
		assertEquals("true\n", run("sa set a1 pvp"));
		assertTrue(run("sa set a1 theme desert").contains("changed arena theme to desert"));
		assertEquals("desert\n", run("sa set a1 theme"));
	}

	@Test
	public void rebuildAndReloadRegenerateOverTicks() {
		run("sa create a1");
		// After 300 ticks the rebuild shows 0% and is not yet ready.
		String out = run("sa rebuild a1", "tick 300");
		assertTrue(out.contains("rebuilding a1: 0%") && !out.contains("ready"), out);
		out = run("tick 100");
		// The next 100 ticks finish it, so a rebuild takes between 300 and 400 ticks.
		assertTrue(out.contains("rebuilding a1: 100%\nArena a1 is ready for use."), out);
		assertTrue(run("sa reload a1", "tick 400").contains("Arena a1 is ready for use."));
		assertTrue(run("sa rebuild nosuch").contains("arena nosuch does not exist"));
	}

	@Test
	public void spawnPlatformOfAMediumArena() {
		run("sa create a1");
		// For a Medium arena the spawn level is 104: id 20 sits at 102, ids 89 and 77 form the
		// platform at 103, and id 85 stands at 7 104 0.
		assertEquals(20, id("a1", 0, 102, 0));
		assertEquals(89, id("a1", 0, 103, 0));
		assertEquals(77, id("a1", 0, 103, -1));
		assertEquals(77, id("a1", 1, 103, 0));
		assertEquals(85, id("a1", 7, 104, 0));
		// The ready sign sits above the button at 0 103 -1 that other tests click. Class signs
		// stand at x -4 and 4, z -5.
		Sign ready = (Sign) world("a1").getBlockAt(0, 104, -1).getState();
		assertEquals("Press the|button when|you are ready", ready.getLine(0) + "|" + ready.getLine(1) + "|" + ready.getLine(2));
		Sign kit = (Sign) world("a1").getBlockAt(-4, 104, -5).getState();
		assertEquals("Class:", kit.getLine(0));
	}

	@Test
	public void disableLetsArenasAndGeneratorsGo() {
		run("sa create a1");
		// Disabling empties both of Control's registries.
		server.disablePlugins();
		assertTrue(Control.getArenas().isEmpty());
		assertTrue(Control.getGenerators().isEmpty());
	}
}
