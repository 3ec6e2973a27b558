// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.crafting.RecipeType, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return name.toString();
            }
        };
    }
}
