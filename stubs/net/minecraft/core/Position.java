// Stand-in for Minecraft 1.21.1's net.minecraft.core.Position, written from the callers.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
