// Stand-in for Bukkit's Chunk: 16 x 16 columns of 128 blocks in memory, with the lines of its signs.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class Chunk {
    private final World world;
    private final int x, z;
    private final byte[] ids;
    private final byte[] data = new byte[32768];
    private final Map<Integer, String[]> signs = new HashMap<Integer, String[]>();

    Chunk(World world, int x, int z, byte[] ids) {
        this.world = world;
        this.x = x;
        this.z = z;
        this.ids = ids;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    private static int index(int bx, int y, int bz) {
        return ((bx & 15) * 16 + (bz & 15)) * 128 + y;
    }

    /** Block id at world coordinates inside this chunk; air outside 0..127. */
    public int getTypeId(int bx, int y, int bz) {
        return y < 0 || y > 127 ? 0 : ids[index(bx, y, bz)] & 0xff;
    }

    public byte getData(int bx, int y, int bz) {
        return y < 0 || y > 127 ? 0 : data[index(bx, y, bz)];
    }

    /** Sets id and data; a write outside 0..127 is dropped, and a changed block loses its sign lines. */
    public void set(int bx, int y, int bz, int id, byte value) {
        if (y < 0 || y > 127)
            return;
        ids[index(bx, y, bz)] = (byte) id;
        data[index(bx, y, bz)] = value;
        signs.remove(index(bx, y, bz));
    }

    public String[] getLines(int bx, int y, int bz) {
        String[] lines = signs.get(index(bx, y, bz));
        return lines == null ? new String[] { "", "", "", "" } : lines.clone();
    }

    public void setLines(int bx, int y, int bz, String[] lines) {
        if (y >= 0 && y <= 127)
            signs.put(index(bx, y, bz), lines.clone());
    }
}
