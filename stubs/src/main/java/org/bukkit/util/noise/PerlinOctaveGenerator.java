// Stand-in for Bukkit's PerlinOctaveGenerator.
package org.bukkit.util.noise;

public class PerlinOctaveGenerator extends OctaveGenerator {
    public PerlinOctaveGenerator(long seed, int octaves) {
        super(seed, octaves);
    }
}
