// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerLevel, written from the mod's calls: a level that
// ticks its entities and the block-entity tickers its blocks give.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, RecipeManager recipeManager) {
        super(dimension, registryAccess, recipeManager, false);
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        Entity entity = store.entities.get(uuid);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(store.entities.values());
    }

    // One game tick, in the game's order: time, entities, then block entities.
    public void tick(BooleanSupplier hasTimeLeft) {
        // hasTimeLeft goes unread here; the game hands it to its chunk source's tick.
        tickTime();
        for (Entity entity : List.copyOf(store.entities.values())) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        store.entities.values().removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : new ArrayList<>(store.blockEntities.values())) {
            if (!blockEntity.isRemoved()) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        BlockEntityType<T> type = (BlockEntityType<T>) blockEntity.getType();
        if (type.isValid(state)) {
            BlockEntityTicker<T> ticker = state.getTicker(this, type);
            if (ticker != null) {
                ticker.tick(this, pos, state, blockEntity);
            }
        }
    }
}
