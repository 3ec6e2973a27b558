// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.ResourceManager, written from the callers.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
    Set<String> getNamespaces();

    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
