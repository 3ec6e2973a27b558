package net.taltemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.taltemex.init.TalteMexModArmorMaterials;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModBlocks;
import net.taltemex.init.TalteMexModDataComponents;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.init.TalteMexModMenus;
import net.taltemex.init.TalteMexModMobEffects;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.init.TalteMexModTabs;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingRegistersTheModsContent() {
        Play play = new Play();
        // Every entry of every register the mod attaches is filled and lies in its registry.
        for (var register : java.util.List.of(TalteMexModBlocks.REGISTRY, TalteMexModItems.REGISTRY,
                TalteMexModBlockEntities.REGISTRY, TalteMexModMenus.REGISTRY, TalteMexModMobEffects.REGISTRY,
                TalteMexModDataComponents.REGISTRY, TalteMexModRecipes.TYPES, TalteMexModRecipes.SERIALIZERS,
                TalteMexModTabs.REGISTRY, TalteMexModArmorMaterials.REGISTRY)) {
            assertTrue(register.getEntries().size() > 0);
            for (DeferredHolder<?, ?> holder : register.getEntries()) assertTrue(holder.isBound(), holder.getId().toString());
        }
        Block forge = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("taltemex", "forge"));
        assertEquals(TalteMexModBlocks.FORGE.get(), forge);
        assertEquals(forge, ((net.minecraft.world.item.BlockItem) Play.item("forge")).getBlock());
        assertTrue(Play.item("mana_pylon") instanceof net.taltemex.item.ManaPylonItem);
        assertEquals(7, TalteMexModBlocks.REGISTRY.getEntries().size());
        // Every block lies in the mineable tag of the tool its sound names: wood the axe, the rest the pickaxe.
        for (var block : TalteMexModBlocks.REGISTRY.getEntries())
            assertTrue(BuiltInRegistries.BLOCK.wrapAsHolder(block.get()).is(TagKey.create(Registries.BLOCK, ResourceLocation.parse("mineable/"
                    + (block.getId().getPath().equals("leatherworking_station") ? "axe" : "pickaxe")))), block.getId().toString());
        assertEquals(6, TalteMexModRecipes.TYPES.getEntries().size());
        assertEquals(4, TalteMexModTabs.REGISTRY.getEntries().size());
        // The item-handler capability answers for a placed station.
        BlockPos pos = new BlockPos(0, 64, 0);
        // The level has no floor: the clicked cell below is air, so the forge goes into it, at pos.
        play.place("forge", pos.above(), net.minecraft.core.Direction.NORTH);
        assertNotNull(Capabilities.ItemHandler.BLOCK.getCapability(play.level, pos, null, null, null));
    }
}
