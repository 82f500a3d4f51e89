// Stand-in for Bukkit's OctaveGenerator: octaves of Perlin noise (jnoise), each with its own seeded offset.
package org.bukkit.util.noise;

import java.util.Random;

import de.articdive.jnoise.generators.noisegen.perlin.PerlinNoiseGenerator;

public class OctaveGenerator {
    private final PerlinNoiseGenerator[] octaves;
    private final double[][] offsets;
    /**
     * One scale for all axes, whereas Bukkit's also has separate x, y and z scales.
     */
    private double scale = 1;

    protected OctaveGenerator(long seed, int count) {
        Random random = new Random(seed);
        octaves = new PerlinNoiseGenerator[count];
        offsets = new double[count][3];
        for (int i = 0; i < count; i++) {
            octaves[i] = PerlinNoiseGenerator.newBuilder().setSeed(random.nextLong()).build();
            for (int axis = 0; axis < 3; axis++)
                offsets[i][axis] = random.nextDouble() * 256;
        }
    }

    /** Multiplies every coordinate. */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Bukkit's overloads also take a normalized flag that divides the sum by the total amplitude;
     * none of these do.
     */
    public double noise(double x, double frequency, double amplitude) {
        return noise(1, x, 0, 0, frequency, amplitude);
    }

    public double noise(double x, double y, double frequency, double amplitude) {
        return noise(2, x, y, 0, frequency, amplitude);
    }

    public double noise(double x, double y, double z, double frequency, double amplitude) {
        return noise(3, x, y, z, frequency, amplitude);
    }

    /** Octave i: noise at the scaled coordinates times frequency^i, weighted by amplitude^i; summed, not normalised. */
    private double noise(int dimensions, double x, double y, double z, double frequency, double amplitude) {
        double result = 0, f = 1, a = 1;
        for (int i = 0; i < octaves.length; i++) {
            double px = x * scale * f + offsets[i][0], py = y * scale * f + offsets[i][1], pz = z * scale * f + offsets[i][2];
            double value = dimensions == 1 ? octaves[i].evaluateNoise(px)
                    : dimensions == 2 ? octaves[i].evaluateNoise(px, py) : octaves[i].evaluateNoise(px, py, pz);
            result += value * a;
            f *= frequency;
            a *= amplitude;
        }
        return result;
    }
}
