/*
 * Sizes an arena can have, each with a spawn span in blocks, a chunk radius that Cleaner
 * regenerates around the origin, and the name used in the config.
 */
package cx.calthor.sa.arena;

public enum ArenaSize {
    SMALL(32, 2, "Small"), MEDIUM(48, 3, "Medium"), NORMAL(64, 4, "Normal"), LARGE(96, 6, "Large"), EXTREME(256, 16, "Extreme");
    private int size;
    private int chunkSize;
    private boolean[][] updateGrid;
    private String tostring;
    
    private ArenaSize(int size, int ugsize, String tostring) {
	this.size = size;
	this.chunkSize = ugsize;
	this.tostring = tostring;
	this.updateGrid = new boolean[ugsize * 2][ugsize * 2];
	for (int x = -ugsize; x < ugsize; x++) {
	    for (int z = -ugsize; z < ugsize; z++) {
		// A cell is true when its offset is under ugsize + 1 from the centre. For MEDIUM, (-3,-3)
		// is 4.24 away, not under 4, so that cell is false.
		this.updateGrid[x + ugsize][z + ugsize] = Math.sqrt(x * x + z * z) < (ugsize + 1);
	    }
	}
    }

    public int getChunkSize() {
	return this.chunkSize;
    }

    public int getSize() {
	return this.size;
    }
    
    @Override
    public String toString() {
	return this.tostring;
    }
}
