/*
 * Declares seven block entity types, each tying a tile entity constructor to the block of the same
 * name in TalteMexModBlocks, and exposes six of them through NeoForge's block item handler
 * capability. The type suppliers call block holders' get(), which works because the block registry
 * fires before the block entity type registry. registerCapabilities runs after both, when every
 * type holder here resolves, and hands each type a provider that forwards the query to the block
 * entity itself.
 */
package net.taltemex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.block.entity.BonecuttingStationTileEntity;
import net.taltemex.block.entity.ForgeTileEntity;
import net.taltemex.block.entity.GemCuttingStationTileEntity;
import net.taltemex.block.entity.LeatherworkingStationTileEntity;
import net.taltemex.block.entity.ManaAnvilTileEntity;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.block.entity.RepairStationTileEntity;

public class TalteMexModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "taltemex");
    /**
     * build(null) passes no data fixer type, and the listed block is the only valid host the type
     * accepts, so a pylon tile entity is tied to MANA_PYLON alone.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ManaPylonTileEntity>> MANA_PYLON = REGISTRY.register("mana_pylon",
            () -> BlockEntityType.Builder.of(ManaPylonTileEntity::new, TalteMexModBlocks.MANA_PYLON.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ForgeTileEntity>> FORGE = REGISTRY.register("forge",
            () -> BlockEntityType.Builder.of(ForgeTileEntity::new, TalteMexModBlocks.FORGE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BonecuttingStationTileEntity>> BONECUTTING_STATION = REGISTRY.register("bonecutting_station",
            () -> BlockEntityType.Builder.of(BonecuttingStationTileEntity::new, TalteMexModBlocks.BONECUTTING_STATION.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GemCuttingStationTileEntity>> GEM_CUTTING_STATION = REGISTRY.register("gem_cutting_station",
            () -> BlockEntityType.Builder.of(GemCuttingStationTileEntity::new, TalteMexModBlocks.GEM_CUTTING_STATION.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LeatherworkingStationTileEntity>> LEATHERWORKING_STATION = REGISTRY.register("leatherworking_station",
            () -> BlockEntityType.Builder.of(LeatherworkingStationTileEntity::new, TalteMexModBlocks.LEATHERWORKING_STATION.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ManaAnvilTileEntity>> MANA_ANVIL = REGISTRY.register("mana_anvil",
            () -> BlockEntityType.Builder.of(ManaAnvilTileEntity::new, TalteMexModBlocks.MANA_ANVIL.get()).build(null));
    /**
     * REPAIR_STATION gets no item handler provider in registerCapabilities below, unlike the other
     * six types.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RepairStationTileEntity>> REPAIR_STATION = REGISTRY.register("repair_station",
            () -> BlockEntityType.Builder.of(RepairStationTileEntity::new, TalteMexModBlocks.REPAIR_STATION.get()).build(null));

    /**
     * Must be subscribed to RegisterCapabilitiesEvent. By then every type holder here resolves.
     * Each provider receives the block entity type it is registered for. The side passed to
     * getItemHandler can be null when a caller asks without a direction.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // blockEntity is typed by the holder, here ManaPylonTileEntity, so getItemHandler resolves
        // on that class; whatever it returns for a side is what the capability query receives, and
        // a null return counts as the capability being absent on that side.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, MANA_PYLON.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, FORGE.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BONECUTTING_STATION.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, GEM_CUTTING_STATION.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LEATHERWORKING_STATION.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, MANA_ANVIL.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
    }

    /**
     * Private constructor: the class holds only static members.
     */
    private TalteMexModBlockEntities() {
    }
}
