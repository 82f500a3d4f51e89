// Stand-in for Bukkit's BukkitScheduler: counts ticks and runs due tasks on them, ids from 1.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
    private int nextId = 1;
    private long now;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    /** Runs after delay ticks, then every period ticks (once for a period below 1). */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        times.put(nextId, new long[] { now + Math.max(1, delay), period });
        tasks.put(nextId, task);
        return nextId++;
    }

    public void cancelTask(int id) {
        times.remove(id);
        tasks.remove(id);
    }

    /** One tick: every task that is due runs; an exception is printed and the task stays scheduled. */
    public void tick() {
        now++;
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time == null || time[0] > now)
                continue;
            Runnable task = tasks.get(id);
            if (time[1] < 1)
                cancelTask(id);
            else
                time[0] = now + time[1];
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
