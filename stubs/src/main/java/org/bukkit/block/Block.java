// Stand-in for Bukkit's Block: one position of a world, read and written through its chunk.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private Chunk chunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getTypeId() {
        return chunk().getTypeId(x, y, z);
    }

    public byte getData() {
        return chunk().getData(x, y, z);
    }

    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    public boolean setTypeId(int id) {
        return setTypeIdAndData(id, (byte) 0, true);
    }

    public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
        chunk().set(x, y, z, id, data);
        return true;
    }

    public void setData(byte data) {
        String[] lines = chunk().getLines(x, y, z);
        chunk().set(x, y, z, getTypeId(), data);
        chunk().setLines(x, y, z, lines);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(world, x + dx, y + dy, z + dz);
    }

    /** A wall sign's state is a Sign. */
    public BlockState getState() {
        return getType() == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
    }

    /** Lines of the sign here, for Sign. */
    String[] lines() {
        return chunk().getLines(x, y, z);
    }

    void lines(String[] lines) {
        chunk().setLines(x, y, z, lines);
    }
}
