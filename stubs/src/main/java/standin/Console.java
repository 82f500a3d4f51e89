// Stand-in for a server's console: loads plugins/*.jar into a stand-in Server, then runs the lines it reads.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Console implements CommandSender {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(lines(new FileOutputStream(FileDescriptor.out)));
        Server server = new Server();
        File plugins = new File("plugins");
        plugins.mkdirs();
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader());
            server.loadPlugin(loader, loader.findResource("plugin.yml"));
        }
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
            console.run(line);
        server.disablePlugins();
    }

    /** Ends every print with a line, as a server's log does. */
    public static PrintStream lines(OutputStream out) {
        return new PrintStream(out, true) {
            @Override
            public void print(String s) {
                byte[] bytes = (s + System.lineSeparator()).getBytes();
                write(bytes, 0, bytes.length);
            }

            @Override
            public void println(String s) {
                print(s);
            }

            @Override
            public void println(Object o) {
                print(String.valueOf(o));
            }
        };
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].isEmpty())
            return;
        try {
            switch (w[0]) {
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--)
                    server.tick();
                return;
            case "join":
                server.join(w[1], w.length > 2 && w[2].equals("op"));
                System.out.println(w[1] + " joined the game");
                return;
            case "spawn":
                spawn(w);
                return;
            case "kill":
                kill(server.getWorld(w[1]));
                return;
            case "block":
                printBlock(server.getWorld(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4])));
                return;
            case "entities":
                for (Entity e : server.getWorld(w[1]).getEntities())
                    System.out.println(describe(e));
                return;
            case "as": case "click": case "break": case "place": case "give": case "xp": case "drop":
            case "die": case "quit": case "kick": case "where": case "inv": case "burn":
                Player player = server.getPlayer(w[1]);
                if (player == null)
                    System.out.println("no player " + w[1] + " is online");
                else
                    act(player, w, line);
                return;
            default:
                server.dispatchCommand(this, line);
            }
        } catch (RuntimeException e) {
            System.out.println("bad line: " + line + " (" + e + ")");
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private void act(Player p, String[] w, String line) {
        switch (w[0]) {
        case "as":
            String message = line.trim().split(" +", 3)[2];
            // Unlike a Bukkit server, every message fires the command event and then runs as a
            // command, with or without a leading slash.
            if (fire(new PlayerCommandPreprocessEvent(p, message)))
                server.dispatchCommand(p, message.startsWith("/") ? message.substring(1) : message);
            break;
        case "click":
            fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]))));
            break;
        case "break": {
            Block block = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
            // The broken block drops nothing here, unlike survival breaking on a server.
            if (fire(new BlockBreakEvent(block, p)))
                block.setTypeId(0);
            break;
        }
        case "place": {
            Block block = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
            // Listeners see the block before its new id is set, whereas Bukkit fires this event
            // after placing the block and undoes a cancelled placement.
            if (fire(new BlockPlaceEvent(block, p)))
                block.setTypeId(i(w[5]));
            break;
        }
        case "give":
            p.getInventory().addItem(new ItemStack(i(w[2]), i(w[3])));
            break;
        case "xp":
            p.setTotalExperience(i(w[2]));
            break;
        case "drop":
            drop(p);
            break;
        case "die": {
            List<ItemStack> drops = new ArrayList<ItemStack>();
            for (ItemStack stack : p.getInventory().getContents())
                if (stack != null)
                    drops.add(stack);
            Location at = p.getLocation();
            p.setDead(true, null);
            server.getPluginManager().callEvent(new EntityDeathEvent(p, drops));
            for (ItemStack stack : drops)
                at.getWorld().dropItemNaturally(at, stack);
            p.getInventory().clear();
            // Respawns at once at the first world's spawn, whereas a real player respawns only
            // when the client asks.
            p.setDead(false, server.getWorlds().get(0).getSpawnLocation());
            break;
        }
        case "quit":
            server.getPluginManager().callEvent(new PlayerQuitEvent(p));
            p.disconnect();
            break;
        case "kick":
            server.getPluginManager().callEvent(new PlayerKickEvent(p));
            // The player is disconnected even if a plugin cancelled the kick, which on a Bukkit
            // server would keep them online.
            p.disconnect();
            break;
        case "burn":
            p.setFireTicks(i(w[2]));
            fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FIRE_TICK, 1));
            break;
        case "where":
            Location l = p.getLocation();
            System.out.println(p.getName() + " is in " + l.getWorld().getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
            break;
        default:
            ItemStack[] contents = p.getInventory().getContents();
            for (int slot = 0; slot < contents.length; slot++)
                if (contents[slot] != null)
                    System.out.println("slot " + slot + ": " + contents[slot]);
            System.out.println("armour: " + Arrays.toString(p.getInventory().getArmorContents()));
        }
    }

    /** Fires the event; false, with "cancelled" printed, when a plugin cancelled it. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            System.out.println("cancelled");
        return !event.isCancelled();
    }

    private void drop(Player p) {
        ItemStack[] contents = p.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null)
                continue;
            p.getInventory().setItem(slot, null);
            Item item = p.getWorld().dropItemNaturally(p.getLocation(), contents[slot]);
            if (!fire(new PlayerDropItemEvent(p, item))) {
                item.remove();
                p.getInventory().setItem(slot, contents[slot]);
            }
            return;
        }
    }

    private void spawn(String[] w) {
        World world = server.getWorld(w[1]);
        int x = i(w[3]), z = i(w[4]);
        Entity e = world.spawn(new Location(world, x, world.getHighestBlockYAt(x, z), z), CreatureType.valueOf(w[2].toUpperCase()),
                CreatureSpawnEvent.SpawnReason.NATURAL);
        System.out.println(e.isDead() ? "cancelled" : describe(e));
    }

    private void kill(World world) {
        for (Entity e : world.getEntities()) {
            if (e instanceof Player || e instanceof Item)
                continue;
            // The list starts empty, so only stacks a plugin adds are dropped, whereas a server
            // fills it with the creature's own loot first.
            List<ItemStack> drops = new ArrayList<ItemStack>();
            server.getPluginManager().callEvent(new EntityDeathEvent(e, drops));
            e.remove();
            for (ItemStack stack : drops)
                world.dropItemNaturally(e.getLocation(), stack);
        }
    }

    private static String describe(Entity e) {
        Location l = e.getLocation();
        String what = e instanceof Item ? "Item " + ((Item) e).getItemStack() : e.getClass().getSimpleName();
        return what + " #" + e.getEntityId() + " at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
    }

    private static void printBlock(Block b) {
        String text = b.getX() + " " + b.getY() + " " + b.getZ() + ": id " + b.getTypeId() + " data " + b.getData();
        if (b.getState() instanceof Sign) {
            Sign sign = (Sign) b.getState();
            text += " lines [" + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3) + "]";
        }
        System.out.println(text);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(this, node);
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
