// Stand-in for Minecraft 1.21.1's net.minecraft.util.RandomSource, written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Both factories here wrap java.util.Random, while the game's RandomSource.create() and
     * create(seed) return its own LegacyRandomSource.
     */
    static RandomSource create() { return new JavaRandomSource(new Random()); }
    static RandomSource create(long seed) { return new JavaRandomSource(new Random(seed)); }

    int nextInt();
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();

    default double triangle(double mean, double spread) { return mean + spread * (nextDouble() - nextDouble()); }
}

// The stand-in's only implementation: java.util.Random behind the interface.
final class JavaRandomSource implements RandomSource {
    private final Random random;

    JavaRandomSource(Random random) { this.random = random; }

    public int nextInt() { return random.nextInt(); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public float nextFloat() { return random.nextFloat(); }
    public double nextDouble() { return random.nextDouble(); }
    public boolean nextBoolean() { return random.nextBoolean(); }
}
