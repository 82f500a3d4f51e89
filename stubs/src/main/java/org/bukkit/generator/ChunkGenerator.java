// Stand-in for Bukkit's ChunkGenerator: a chunk's block ids as byte[], index (x * 16 + z) * 128 + y.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public abstract byte[] generate(World world, Random random, int x, int z);

    public boolean canSpawn(World world, int x, int z) {
        return true;
    }

    public List<BlockPopulator> getDefaultPopulators(World world) {
        return new ArrayList<BlockPopulator>();
    }

    /** Null: the server picks the spawn. */
    public Location getFixedSpawnLocation(World world, Random random) {
        return null;
    }
}
