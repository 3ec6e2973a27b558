// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.shaders.AbstractUniform: the dummy a shader hands out for a
// uniform its program does not declare; every set is a no-op.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void set(float x) {
    }

    public void set(float x, float y) {
    }

    public void set(float x, float y, float z) {
    }

    public void set(int x) {
    }
}
