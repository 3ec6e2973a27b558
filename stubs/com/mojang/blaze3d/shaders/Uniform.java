// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.shaders.Uniform: a uniform a shader's JSON declares, holding
// its values in an int or a float buffer by its declared type; no GL.
package com.mojang.blaze3d.shaders;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class Uniform extends AbstractUniform {
    // Only the buffer of the declared type exists, so a set of the other type fails, as in the game.
    private final IntBuffer intValues;
    private final FloatBuffer floatValues;

    public Uniform(String type, int count) {
        boolean ints = type.equals("int");
        intValues = ints ? IntBuffer.allocate(count) : null;
        floatValues = ints ? null : FloatBuffer.allocate(count);
    }

    @Override
    public void set(float x) {
        floatValues.put(0, x);
    }

    @Override
    public void set(float x, float y) {
        floatValues.put(0, x).put(1, y);
    }

    @Override
    public void set(float x, float y, float z) {
        floatValues.put(0, x).put(1, y).put(2, z);
    }

    @Override
    public void set(int x) {
        intValues.put(0, x);
    }

    public IntBuffer getIntBuffer() {
        return intValues;
    }

    public FloatBuffer getFloatBuffer() {
        return floatValues;
    }
}
