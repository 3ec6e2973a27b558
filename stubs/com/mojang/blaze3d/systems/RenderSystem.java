// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.systems.RenderSystem: accepts the calls (no GL), keeps the shader.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static Supplier<ShaderInstance> shader = () -> null;

    /**
     * Empty in this stub; the real method sets OpenGL blend state.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void setShader(Supplier<ShaderInstance> shaderSupplier) {
        shader = shaderSupplier;
    }

    public static ShaderInstance getShader() {
        return shader.get();
    }
}
