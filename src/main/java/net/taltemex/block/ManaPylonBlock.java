/*
 * Makes a two-block pylon whose lower half alone carries a ManaPylonTileEntity. Each half keeps
 * one boolean arm for each horizontal side, set from ManaNetwork.isNetworkBlock on that neighbour
 * when the half is placed and again whenever that neighbour changes. Placement checks for room
 * above, and setPlacedBy then adds the upper half. Breaking either half goes through
 * playerWillDestroy, which drops the entity's contents and a pylon item holding its mana. Using
 * either half opens the lower entity's menu.
 */
package net.taltemex.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModDataComponents;
import net.taltemex.util.ManaNetwork;

/**
 * Mana Pylon: two blocks tall, with the entity on the lower block only. Each block shows an arm
 * towards every neighbouring network block.
 */
public class ManaPylonBlock extends BaseEntityBlock {
    public static final MapCodec<ManaPylonBlock> CODEC = simpleCodec(ManaPylonBlock::new);

    /**
     * HALF tells the two blocks apart. The four arms are independent booleans, so a half can show
     * any mix of 0 to 4 arms.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public ManaPylonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Arms start false here. getStateForPlacement and setPlacedBy then recompute them from the
        // real neighbours.
        registerDefaultState(stateDefinition.any()
                .setValue(HALF, DoubleBlockHalf.LOWER)
                .setValue(NORTH, false)
                .setValue(SOUTH, false)
                .setValue(EAST, false)
                .setValue(WEST, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF, NORTH, SOUTH, EAST, WEST);
    }

    /** The arm shown on a face, or null for UP and DOWN, which have none. */
    @Nullable
    public static BooleanProperty armFor(Direction direction) {
        // updateShape relies on the null for vertical directions, because a change above or below
        // must not touch any arm.
        return switch (direction) {
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
            default -> null;
        };
    }

    /** Re-derive every arm from the blocks actually touching this one. */
    private static BlockState withArms(BlockState state, LevelReader level, BlockPos pos) {
        // HORIZONTAL yields only the four sides, so armFor never returns null inside this loop.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            state = state.setValue(armFor(direction), ManaNetwork.isNetworkBlock(level.getBlockState(pos.relative(direction))));
        }
        return state;
    }

    /** Both blocks resolve to the lower one, which holds the entity. */
    private static BlockPos lowerOf(BlockState state, BlockPos pos) {
        // For example, an UPPER half at y 65 maps to the entity at y 64.
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // The upper block needs a replaceable cell above, inside the build height.
        if (pos.getY() >= level.getMaxBuildHeight() - 1 || !level.getBlockState(pos.above()).canBeReplaced(context)) {
            return null;
        }
        return withArms(defaultBlockState(), level, pos);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        BlockPos upper = pos.above();
        // The upper half's arms are computed from its own position, because its neighbours can
        // differ from the lower half's. UPDATE_ALL notifies the blocks around it so they can
        // refresh their own arms.
        level.setBlock(upper, withArms(state.setValue(HALF, DoubleBlockHalf.UPPER), level, upper), Block.UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.getValue(HALF);
        // Losing the other half turns this one to air too.
        if (direction == (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)
                && (!neighborState.is(this) || neighborState.getValue(HALF) == half)) {
            return Blocks.AIR.defaultBlockState();
        }
        BooleanProperty arm = armFor(direction);
        if (arm != null) {
            // Only the face that changed is recomputed. The other arms keep the values they
            // already had.
            state = state.setValue(arm, ManaNetwork.isNetworkBlock(neighborState));
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.isClientSide()) {
            BlockPos lower = lowerOf(state, pos);
            // Dropped while the entity still exists. The pylon item keeps the stored mana, and
            // there is none in creative.
            if (level.getBlockEntity(lower) instanceof ManaPylonTileEntity pylon) {
                pylon.dropContents(level, lower);
                if (!player.isCreative()) {
                    ItemStack item = new ItemStack(this);
                    item.set(TalteMexModDataComponents.STORED_MANA.get(), pylon.storedMana());
                    popResource(level, lower, item);
                }
            }
            // The other block goes without drops of its own.
            BlockPos other = pos.equals(lower) ? lower.above() : lower;
            if (level.getBlockState(other).is(this)) {
                // UPDATE_SUPPRESS_DROPS keeps the removed half from dropping a second item. The
                // is(this) check leaves any foreign block in that cell untouched.
                level.setBlock(other, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The upper half has no entity, so every lookup goes through lowerOf.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new ManaPylonTileEntity(pos, state) : null;
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the lower block has an entity to tick.
        return level.isClientSide() ? null : createTickerHelper(type, TalteMexModBlockEntities.MANA_PYLON.get(), ManaPylonTileEntity::serverTick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) {
            // The client reports success without acting. The server does the work and answers
            // CONSUME, even when no pylon entity is found.
            return InteractionResult.SUCCESS;
        }
        BlockPos lower = lowerOf(state, pos);
        // The lower position is passed along with the menu, so a click on the upper half still
        // opens the entity below it.
        if (level.getBlockEntity(lower) instanceof ManaPylonTileEntity pylon && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(pylon, lower);
        }
        return InteractionResult.CONSUME;
    }
}
