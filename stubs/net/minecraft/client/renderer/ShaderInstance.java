// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.ShaderInstance: finds its JSON, keeps uniform values, no GL.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final Map<String, AbstractUniform> uniforms = new HashMap<>();

    public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderLocation, VertexFormat vertexFormat)
            throws IOException {
        // Throws FileNotFoundException when the pack has no shader definition, as the game does.
        resourceProvider.getResourceOrThrow(ResourceLocation.fromNamespaceAndPath(shaderLocation.getNamespace(),
                "shaders/core/" + shaderLocation.getPath() + ".json"));
    }

    public AbstractUniform safeGetUniform(String name) {
        return uniforms.computeIfAbsent(name, n -> new AbstractUniform());
    }

    @Override
    public void close() {
    }
}
