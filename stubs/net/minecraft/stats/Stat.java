// Stand-in for Minecraft 1.21.1's net.minecraft.stats.Stat, written from the mod's calls.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    protected Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }
}
