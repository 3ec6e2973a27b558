// Stand-in for Minecraft 1.21.1's net.minecraft.Util, written from the mod's calls.
package net.minecraft;

public class Util {
    public static long getMillis() { return System.nanoTime() / 1_000_000L; }
}
