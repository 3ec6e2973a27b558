// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.IntArrayTag, written from the callers.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Lacks the size, get and add of the game's CollectionTag-based class.
 */
public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    public byte getId() { return 11; }
    public IntArrayTag copy() { return new IntArrayTag(data.clone()); }
    public int[] getAsIntArray() { return data; }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() { return "[I;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]"; }
}
