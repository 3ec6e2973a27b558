/*
 * Registers seven blocks and, for each, an item under the same name in TalteMexModItems.REGISTRY;
 * both helpers make the two registrations together, so no block here is left without an item.
 * Block properties are built lazily inside each supplier at registration time. Each item supplier
 * calls its block holder's get(), which works because the block registry fires before the item
 * registry. TalteMexModBlockEntities reads these holders when it builds its types.
 */
package net.taltemex.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.block.BonecuttingStationBlock;
import net.taltemex.block.ForgeBlock;
import net.taltemex.block.GemCuttingStationBlock;
import net.taltemex.block.LeatherworkingStationBlock;
import net.taltemex.block.ManaAnvilBlock;
import net.taltemex.block.ManaPylonBlock;
import net.taltemex.block.RepairStationBlock;
import net.taltemex.item.ManaPylonItem;

/**
 * Registers blocks and their standard {@link BlockItem}s.
 * <p>
 * The mana pylon uses {@link ManaPylonItem} instead of plain {@code BlockItem}.
 */
public class TalteMexModBlocks {
    /**
     * The items for these blocks go into TalteMexModItems.REGISTRY, so both registers need to be
     * on the mod event bus.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, "taltemex");
    /**
     * Light level is a constant 7 whatever the state, and noOcclusion stops the block from hiding
     * neighbouring block faces.
     */
    public static final DeferredHolder<Block, Block> MANA_PYLON = registerPylon("mana_pylon",
            () -> new ManaPylonBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(2.0F, 8.0F)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> 7)
                    .noOcclusion()));

    /**
     * Light follows the LIT property, 13 when lit and 0 otherwise, so ForgeBlock must define LIT
     * on its states or getValue throws.
     */
    public static final DeferredHolder<Block, Block> FORGE = register("forge",
            () -> new ForgeBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(3.5F, 12.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> state.getValue(ForgeBlock.LIT) ? 13 : 0)));

    /**
     * strength takes destroy time then explosion resistance, here 3.0 and 8.0;
     * requiresCorrectToolForDrops means it drops nothing unless mined with the correct tool.
     */
    public static final DeferredHolder<Block, Block> BONECUTTING_STATION = register("bonecutting_station",
            () -> new BonecuttingStationBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .strength(3.0F, 8.0F)
                    .sound(SoundType.STONE)
                    .requiresCorrectToolForDrops()));

    public static final DeferredHolder<Block, Block> GEM_CUTTING_STATION = register("gem_cutting_station",
            () -> new GemCuttingStationBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(3.0F, 10.0F)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> state.getValue(GemCuttingStationBlock.LIT) ? 10 : 0)));

    public static final DeferredHolder<Block, Block> LEATHERWORKING_STATION = register("leatherworking_station",
            () -> new LeatherworkingStationBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F, 6.0F)
                    .sound(SoundType.WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Explosion resistance of 1200.0 sits far above the other stations' 6.0 to 12.0.
     */
    public static final DeferredHolder<Block, Block> MANA_ANVIL = register("mana_anvil",
            () -> new ManaAnvilBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(4.0F, 1200.0F)
                    .sound(SoundType.ANVIL)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> 5)
                    .noOcclusion()));

    public static final DeferredHolder<Block, Block> REPAIR_STATION = register("repair_station",
            () -> new RepairStationBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(3.5F, 12.0F)
                    .sound(SoundType.METAL)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()));

    /**
     * Used for every block except the mana pylon; the item supplier captures the block holder
     * rather than the block, so the block is only looked up when the item is built.
     */
    private static DeferredHolder<Block, Block> register(String name, Supplier<Block> supplier) {
        DeferredHolder<Block, Block> registeredBlock = REGISTRY.register(name, supplier);
        TalteMexModItems.REGISTRY.register(name, () -> new BlockItem(registeredBlock.get(), new Item.Properties()));
        return registeredBlock;
    }

    /**
     * Same pairing as register but builds a ManaPylonItem; block and item share one name, so both
     * get the same id.
     */
    private static DeferredHolder<Block, Block> registerPylon(String name, Supplier<Block> supplier) {
        DeferredHolder<Block, Block> registeredBlock = REGISTRY.register(name, supplier);
        TalteMexModItems.REGISTRY.register(name, () -> new ManaPylonItem(registeredBlock.get(), new Item.Properties()));
        return registeredBlock;
    }
    /**
     * Private constructor: the class holds only static members.
     */
    private TalteMexModBlocks() {
    }
}
