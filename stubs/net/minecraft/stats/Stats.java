// Stand-in for Minecraft 1.21.1's net.minecraft.stats.Stats, written from the mod's calls.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = makeRegistryStatType("used", BuiltInRegistries.ITEM);

    private static <T> StatType<T> makeRegistryStatType(String name, Registry<T> registry) {
        Component displayName = Component.translatable("stat_type.minecraft." + name);
        return Registry.register(BuiltInRegistries.STAT_TYPE, ResourceLocation.withDefaultNamespace(name),
                new StatType<>(registry, displayName));
    }
}
