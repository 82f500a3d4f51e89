package cx.calthor.sa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Loads the plugin from the test class path into the stand-in server, in a server folder without
 * the plugin's files, and runs console lines against it.
 */
public abstract class ServerTest {
	protected Server server;
	private Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so stop can restore it, since enable redirects System.out.
	 */
	private final PrintStream stdout = System.out;

	@BeforeEach
	public void start() throws Exception {
		// Each test starts without the plugin's files, so enable writes fresh defaults.
		delete(new File("plugins/SurvivalArena"));
		new File("plugins").mkdirs();
		enable();
	}

	@AfterEach
	public void stop() {
		server.disablePlugins();
		System.setOut(stdout);
	}

	private void enable() throws Exception {
		// Everything printed goes to out, which run reads and then resets.
		System.setOut(Console.lines(out));
		server = new Server();
		ClassLoader loader = getClass().getClassLoader();
		server.loadPlugin(loader, loader.getResource("plugin.yml"));
		console = new Console(server);
	}

	/** Stops the server and starts a new one in the same folder. */
	protected void restart() throws Exception {
		// The folder is kept, so files written before the restart are read again.
		server.disablePlugins();
		enable();
	}

	/** Runs the lines and gives what was printed since the last run (the first run: since enable). */
	protected String run(String... lines) {
		for (String line : lines)
			console.run(line);
		String printed = out.toString();
		out.reset();
		return printed;
	}

	protected int id(String world, int x, int y, int z) {
		return server.getWorld(world).getBlockTypeIdAt(x, y, z);
	}

	protected Player player(String name) {
		return server.getPlayer(name);
	}

	protected World world(String name) {
		return server.getWorld(name);
	}

	/**
	 * Deletes children first, since File.delete fails on a folder that is not empty.
	 */
	protected static void delete(File f) {
		if (f.isDirectory())
			for (File child : f.listFiles())
				delete(child);
		f.delete();
	}
}
