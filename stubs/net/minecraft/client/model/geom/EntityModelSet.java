// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.geom.EntityModelSet, written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bakeRoot();
    }

    /** Stands in for the resource reload that gathers the layer definitions (vanilla and registered ones). */
    public void load(Map<ModelLayerLocation, LayerDefinition> definitions) {
        roots = Map.copyOf(definitions);
    }
}
