// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.RenderType: a named type, one per name and texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Only a name here; the game's type also carries vertex format, mode and render state.
 */
public abstract class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    private static RenderType of(String name) {
        return TYPES.computeIfAbsent(name, n -> new RenderType(n) {});
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return of("entity_cutout_no_cull[" + texture + "]");
    }

    public static RenderType lightning() {
        return of("lightning");
    }

    @Override
    public String toString() {
        return name;
    }
}
