// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.Items: only the vanilla items the mod's code needs.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    // The ammunition BowItem draws and shoots.
    public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
