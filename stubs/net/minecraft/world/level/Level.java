// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Level, written from the mod's calls: blocks,
// block entities and entities by position and id, kept in memory.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;
    // Blocks, block entities, entities and time; a client level mirroring a server level shares them.
    protected final Store store;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, RecipeManager recipeManager, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
        this.isClientSide = isClientSide;
        this.store = new Store();
    }

    // The integrated game: the client level reads the same world as the server level it mirrors.
    protected Level(Level mirrored, boolean isClientSide) {
        this.dimension = mirrored.dimension;
        this.registryAccess = mirrored.registryAccess;
        this.recipeManager = mirrored.recipeManager;
        this.isClientSide = isClientSide;
        this.store = mirrored.store;
    }

    protected static final class Store {
        public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<UUID, Entity> entities = new LinkedHashMap<>();
        public long gameTime;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return store.gameTime;
    }

    protected void tickTime() {
        store.gameTime++;
    }

    /**
     * Fixed for every dimension in this stub, where the game takes the height and the minimum
     * build height from the level's dimension type.
     */
    @Override
    public int getHeight() {
        return 384;
    }

    @Override
    public int getMinBuildHeight() {
        return -64;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return store.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return store.blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (getBlockState(pos).hasBlockEntity()) {
            blockEntity.setLevel(this);
            blockEntity.clearRemoved();
            BlockEntity old = store.blockEntities.put(pos, blockEntity);
            if (old != null && old != blockEntity) {
                old.setRemoved();
            }
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = store.blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
    }

    // As the game's chunk and level do: old block's onRemove, new block's onPlace, the block entity,
    // then (unless UPDATE_KNOWN_SHAPE) the six neighbours' updateShape.
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            store.blocks.remove(pos);
        } else {
            store.blocks.put(pos, state);
        }
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        if (!isClientSide) {
            old.onRemove(this, pos, state, moved);
        } else if (!old.is(state.getBlock()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        // Fails unless the stored state is exactly the new one, where the game's chunk fails only
        // when the block there differs.
        if (getBlockState(pos) != state) {
            return false;
        }
        if (!isClientSide) {
            state.onPlace(this, pos, old, moved);
        }
        if (state.hasBlockEntity()) {
            BlockEntity blockEntity = getBlockEntity(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        // No neighborChanged calls follow UPDATE_NEIGHBORS here, while the game's level notifies
        // the neighbours on the server.
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            state.updateNeighbourShapes(this, pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // Always sets air here, where the game sets the block of the fluid that was at the
        // position.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    // Loot tables are not simulated: a dropping destroy spawns what the blocks pop themselves.
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        if (getBlockState(pos).isAir()) {
            return false;
        }
        // dropBlock and entity are ignored and air replaces any fluid, unlike the game, which also
        // plays the break effect and leaves the fluid's block.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
    }

    /**
     * Does nothing here; the game's server level sends the change to players tracking the chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        // Replaces any entity with the same UUID and always reports success, where the game's
        // server level refuses a duplicate UUID.
        store.entities.put(entity.getUUID(), entity);
        return true;
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
