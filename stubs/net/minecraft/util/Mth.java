// Stand-in for Minecraft 1.21.1's net.minecraft.util.Mth, written from the callers.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
