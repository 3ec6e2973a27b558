// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.vertex.ByteBufferBuilder (no native memory here).
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder implements AutoCloseable {
    public ByteBufferBuilder(int capacity) {
    }

    @Override
    public void close() {
    }
}
