// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.shaders.AbstractUniform: keeps the last value set.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    /** The last values set, as floats. */
    public float[] values = new float[0];

    public void set(float x) {
        values = new float[] {x};
    }

    public void set(float x, float y) {
        values = new float[] {x, y};
    }

    public void set(float x, float y, float z) {
        values = new float[] {x, y, z};
    }

    public void set(int x) {
        values = new float[] {x};
    }
}
