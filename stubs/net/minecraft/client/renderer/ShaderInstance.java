// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.ShaderInstance: reads its JSON, checks that the
// programs it names exist, keeps its declared uniforms by type; compiles nothing, no GL.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private static final AbstractUniform DUMMY_UNIFORM = new AbstractUniform();
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderLocation, VertexFormat vertexFormat)
            throws IOException {
        // Throws FileNotFoundException when the pack has no shader definition or lacks a program it names, as the game does.
        JsonObject json;
        try (Reader reader = resourceProvider.getResourceOrThrow(ResourceLocation.fromNamespaceAndPath(shaderLocation.getNamespace(),
                "shaders/core/" + shaderLocation.getPath() + ".json")).openAsReader()) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String[] program : new String[][] {{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
            ResourceLocation name = ResourceLocation.parse(json.get(program[0]).getAsString());
            resourceProvider.getResourceOrThrow(ResourceLocation.fromNamespaceAndPath(name.getNamespace(),
                    "shaders/core/" + name.getPath() + program[1]));
        }
        for (JsonElement element : json.getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            uniforms.put(uniform.get("name").getAsString(), new Uniform(uniform.get("type").getAsString(), uniform.get("count").getAsInt()));
        }
    }

    public AbstractUniform safeGetUniform(String name) {
        Uniform uniform = uniforms.get(name);
        return uniform == null ? DUMMY_UNIFORM : uniform;
    }

    @Override
    public void close() {
    }
}
