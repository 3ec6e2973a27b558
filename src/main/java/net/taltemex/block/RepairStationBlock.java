/*
 * Builds a four-block station: the clicked cell becomes the lower-left anchor, and placement fills
 * the lower-right, upper-left and upper-right cells. Each cell watches its horizontal partner and
 * the cell above or below it, and turns to air on any mismatch. So one missing cell makes the rest
 * collapse through the chain of shape updates that follows. Breaking any cell drops the contents
 * and the item at the anchor and clears the other cells. Only the anchor has a tile entity and a
 * ticker, and clicks and mana lookups on lower cells are sent to it through anchorOf. The two
 * lower cells show arms on faces along the facing axis that touch network blocks, and these are
 * recomputed at placement and on neighbour updates.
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.taltemex.block.entity.RepairStationTileEntity;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModBlocks;
import net.taltemex.util.ManaNetwork;

/**
 * Repair Station: a 2-wide x 2-high station made of four blocks. The lower-left block is the
 * anchor and hosts the tile entity. The lower half conducts mana and shows arms towards
 * neighbouring network blocks.
 */
public class RepairStationBlock extends AbstractStationBlock {
    public static final MapCodec<RepairStationBlock> CODEC = simpleCodec(RepairStationBlock::new);

    /**
     * Reuses the bench and pylon property objects, so this block's "part" and arm values share the
     * same properties as those classes' blocks.
     */
    public static final EnumProperty<BenchPart> PART = AbstractBenchBlock.PART;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    // One arm per horizontal face, like a pylon's: only faces touching the mana network show one.
    public static final BooleanProperty NORTH = ManaPylonBlock.NORTH;
    public static final BooleanProperty SOUTH = ManaPylonBlock.SOUTH;
    public static final BooleanProperty EAST = ManaPylonBlock.EAST;
    public static final BooleanProperty WEST = ManaPylonBlock.WEST;

    /** Lower half: the bench. */
    private static final VoxelShape BENCH = Block.box(0, 0, 1, 16, 15, 15);
    /** Upper half: a thin frame, chosen by the facing axis. */
    private static final VoxelShape FRAME_Z = Block.box(0, 0, 5, 16, 16, 11);
    /**
     * Sizes are in sixteenths of a block. BENCH is 14 deep and 15 high. FRAME_Z is a 6-thick slab
     * spanning full width along X, and FRAME_X is the same slab turned a quarter.
     */
    private static final VoxelShape FRAME_X = Block.box(5, 0, 0, 11, 16, 16);

    public RepairStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a north-facing lower-left cell with every arm off. getStateForPlacement
        // replaces the facing, part, half and arms.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(PART, BenchPart.LEFT)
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
        super.createBlockStateDefinition(builder);
        builder.add(PART, HALF, NORTH, SOUTH, EAST, WEST);
    }

    @Override
    public boolean conductsMana() {
        // Every cell reports that it conducts mana, but connectsFrom and manaEntityPos limit
        // network links to the lower row.
        return true;
    }

    @Override
    public boolean connectsFrom(BlockState state) {
        // Only the lower half connects to the mana network.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER;
    }

    @Override
    @Nullable
    public BlockPos manaEntityPos(BlockState state, BlockPos pos) {
        // Upper cells report no mana entity. The lower-right cell resolves to the anchor, so both
        // lower cells refer to one tile entity.
        return connectsFrom(state) ? anchorOf(state, pos) : null;
    }

    /**
     * Show an arm towards a neighbouring network block, only on the lower half and only along
     * the facing axis.
     */
    private static boolean showsArm(BlockState state, Direction direction, BlockState neighbour) {
        // For example, a lower cell facing NORTH lies on the Z axis, so only its NORTH and SOUTH
        // arms can turn on, and EAST and WEST stay false. Upper cells never show arms.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER
                && direction.getAxis() == state.getValue(FACING).getAxis()
                && ManaNetwork.isNetworkBlock(neighbour);
    }

    /** Re-derive every lateral arm from the blocks actually touching this one. */
    private static BlockState withConnections(BlockState state, LevelReader level, BlockPos pos) {
        // Sets every horizontal arm from the block actually next to this position, skipping any
        // direction for which armFor gives null. A state copied from another cell therefore ends
        // up with its own arms rather than the source's.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BooleanProperty arm = ManaPylonBlock.armFor(direction);
            if (arm != null) {
                state = state.setValue(arm, showsArm(state, direction, level.getBlockState(pos.relative(direction))));
            }
        }
        return state;
    }

    public static BlockPos anchorOf(BlockState state, BlockPos pos) {
        // An upper cell first steps down one block, then takes the same horizontal step as a
        // bench. For example, upper-right goes below to lower-right, then across to the anchor.
        BlockPos lower = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
        return state.getValue(PART) == BenchPart.LEFT
                ? lower : lower.relative(BenchPart.RIGHT.toPartner(state.getValue(FACING)));
    }

    /** The lower half is the bench; the upper half is a thin frame. */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Lower cells use BENCH. Upper cells pick the frame whose long side runs across the facing
        // axis.
        if (state.getValue(HALF) == DoubleBlockHalf.LOWER) {
            return BENCH;
        }
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? FRAME_Z : FRAME_X;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        if (state == null) {
            return null;
        }
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // The station needs a second row. At y = maxBuildHeight - 1 the cell above is outside the
        // buildable range, so placement is refused.
        if (pos.getY() >= level.getMaxBuildHeight() - 1) {
            return null;
        }
        // The right column is one step in LEFT.toPartner(facing). All three cells besides the
        // clicked one must be replaceable, and a single blocked cell cancels the whole station.
        BlockPos right = pos.relative(BenchPart.LEFT.toPartner(state.getValue(FACING)));
        for (BlockPos other : new BlockPos[]{right, pos.above(), right.above()}) {
            if (!level.getBlockState(other).canBeReplaced(context)) {
                return null;
            }
        }
        return withConnections(state.setValue(PART, BenchPart.LEFT)
                .setValue(HALF, DoubleBlockHalf.LOWER), level, pos);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // All three extra states come from the placed anchor state, so they share its facing. Each
        // still gets arms from its own neighbours, and upper cells resolve to no arms.
        BlockPos right = pos.relative(BenchPart.LEFT.toPartner(state.getValue(FACING)));
        BlockState rightState = state.setValue(PART, BenchPart.RIGHT);
        BlockState upperState = state.setValue(HALF, DoubleBlockHalf.UPPER);
        BlockState upperRightState = rightState.setValue(HALF, DoubleBlockHalf.UPPER);
        // Place the other three blocks of the station.
        level.setBlock(right, withConnections(rightState, level, right), Block.UPDATE_ALL);
        level.setBlock(pos.above(), withConnections(upperState, level, pos.above()), Block.UPDATE_ALL);
        level.setBlock(right.above(), withConnections(upperRightState, level, right.above()), Block.UPDATE_ALL);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The anchor always survives. Every other cell checks the anchor cell directly, not its
        // nearest neighbour, and survives only while that cell holds this block as lower-left.
        if (state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getValue(PART) == BenchPart.LEFT) {
            return true;
        }
        BlockState anchor = level.getBlockState(anchorOf(state, pos));
        return anchor.is(this) && anchor.getValue(HALF) == DoubleBlockHalf.LOWER
                && anchor.getValue(PART) == BenchPart.LEFT;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        BenchPart part = state.getValue(PART);
        DoubleBlockHalf half = state.getValue(HALF);
        // The horizontal partner must be this block with the opposite PART and the same HALF.
        // Returning air starts the shape updates that take the rest of the station down.
        if (direction == part.toPartner(state.getValue(FACING))
                && (!neighborState.is(this) || neighborState.getValue(PART) != part.other()
                || neighborState.getValue(HALF) != half)) {
            return Blocks.AIR.defaultBlockState();
        }
        // A lower cell checks the cell above and an upper cell checks the cell below. That cell
        // must hold the same PART with the other HALF.
        Direction vertical = half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
        if (direction == vertical && (!neighborState.is(this)
                || neighborState.getValue(PART) != part || neighborState.getValue(HALF) == half)) {
            return Blocks.AIR.defaultBlockState();
        }
        // Only the arm facing the changed neighbour is refreshed, and only when armFor gives a
        // property for that direction. The other arms keep their values.
        BooleanProperty arm = ManaPylonBlock.armFor(direction);
        if (arm != null) {
            state = state.setValue(arm, showsArm(state, direction, neighborState));
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server. Contents and the station item, the item skipped for creative
        // players, drop at the anchor whichever cell was hit.
        if (!level.isClientSide()) {
            BlockPos anchor = anchorOf(state, pos);
            if (level.getBlockEntity(anchor) instanceof RepairStationTileEntity station) {
                station.dropContents(level, anchor);
            }
            if (!player.isCreative()) {
                popResource(level, anchor, new ItemStack(TalteMexModBlocks.REPAIR_STATION.get()));
            }
            // Rebuilds all four positions from the anchor. It skips the broken cell, which the
            // normal break removes, and any cell that no longer holds this block. The rest are
            // cleared with drops suppressed.
            Direction across = BenchPart.LEFT.toPartner(state.getValue(FACING));
            BlockPos right = anchor.relative(across);
            for (BlockPos part : new BlockPos[]{anchor, right, anchor.above(), right.above()}) {
                if (!part.equals(pos) && level.getBlockState(part).is(this)) {
                    level.setBlock(part, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the lower-left cell creates a RepairStationTileEntity, and the other three cells
        // have none.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getValue(PART) == BenchPart.LEFT
                ? new RepairStationTileEntity(pos, state) : null;
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is attached only at the anchor, matching the single tile entity there.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getValue(PART) == BenchPart.LEFT
                ? stationTicker(level, type, TalteMexModBlockEntities.REPAIR_STATION.get()) : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports SUCCESS. The server opens the anchor's menu with the anchor
        // position, and returns CONSUME even when no station entity is present.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        BlockPos anchor = anchorOf(state, pos);
        if (level.getBlockEntity(anchor) instanceof RepairStationTileEntity station && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(station, anchor);
        }
        return InteractionResult.CONSUME;
    }
}
