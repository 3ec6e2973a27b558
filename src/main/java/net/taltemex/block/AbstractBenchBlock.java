/*
 * Turns a single-block station into a two-block bench. The clicked cell becomes the left half, and
 * placement claims the cell next to it for the right half. Each half checks the cell in its
 * partner direction and turns to air once that cell no longer holds the opposite half. Use and
 * breaking on either half are sent to the left half's position found by anchorOf. Only that left
 * half hosts a tile entity. Subclasses supply that entity through createBenchEntity and the
 * dropped item through benchItem.
 */
package net.taltemex.block;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.taltemex.block.entity.AbstractStationTileEntity;

/**
 * Shared block-side plumbing for two-block benches. The left half is the anchor and hosts the
 * tile entity supplied by {@link #createBenchEntity}; breaking either half drops the contents
 * through {@link AbstractStationTileEntity} and removes both halves.
 */
public abstract class AbstractBenchBlock extends AbstractStationBlock {

    /** Which end of the two-block footprint this block is. */
    public static final EnumProperty<BenchPart> PART = EnumProperty.create("part", BenchPart.class);

    protected AbstractBenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The bench's item, popped out when a non-creative player breaks either half. */
    protected abstract ItemStack benchItem();

    /**
     * Adds PART on top of the parent's properties, so every state of a bench records which half it
     * is.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(PART);
    }

    /**
     * A left half is its own anchor. A right half steps one block in
     * BenchPart.RIGHT.toPartner(facing), which is the direction of its left partner, so both
     * halves resolve to the same position.
     */
    public static BlockPos anchorOf(BlockState state, BlockPos pos) {
        return state.getValue(PART) == BenchPart.LEFT
                ? pos : pos.relative(BenchPart.RIGHT.toPartner(state.getValue(FACING)));
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // A null from the parent refuses placement, and that refusal is passed on unchanged.
        if (state == null) {
            return null;
        }
        // The clicked cell always becomes the left half. The right half's cell is one step in
        // LEFT.toPartner(facing), and if that cell cannot be replaced the whole bench is refused,
        // so the right half never overwrites another block.
        state = state.setValue(PART, BenchPart.LEFT);
        BlockPos other = context.getClickedPos().relative(BenchPart.LEFT.toPartner(state.getValue(FACING)));
        if (!context.getLevel().getBlockState(other).canBeReplaced(context)) {
            return null;
        }
        return state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Fills the cell that getStateForPlacement already checked, copying the placed state with
        // only PART changed, so both halves share the same facing.
        BlockPos other = pos.relative(BenchPart.LEFT.toPartner(state.getValue(FACING)));
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(other, state.setValue(PART, BenchPart.RIGHT), Block.UPDATE_ALL);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // A left half always survives. A right half survives only while its partner cell holds
        // this block as LEFT, so a right half left on its own is not kept.
        if (state.getValue(PART) == BenchPart.LEFT) {
            return true;
        }
        BlockPos other = pos.relative(BenchPart.RIGHT.toPartner(state.getValue(FACING)));
        BlockState neighbour = level.getBlockState(other);
        return neighbour.is(this) && neighbour.getValue(PART) == BenchPart.LEFT;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        BenchPart part = state.getValue(PART);
        // If the neighbour in this half's partner direction is no longer this block's opposite
        // part, this half becomes air. So when one half disappears in any way, the other is
        // removed on the next shape update.
        if (direction == part.toPartner(state.getValue(FACING))
                && (!neighborState.is(this) || neighborState.getValue(PART) != part.other())) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server, so contents and the item drop once. They drop at the anchor
        // whichever half the player broke.
        if (!level.isClientSide()) {
            BlockPos anchor = anchorOf(state, pos);
            if (level.getBlockEntity(anchor) instanceof AbstractStationTileEntity station) {
                station.dropContents(level, anchor);
            }
            if (!player.isCreative()) {
                popResource(level, anchor, benchItem());
            }
            // Remove the other half without letting it pop a second copy.
            BlockPos other = pos.relative(state.getValue(PART).toPartner(state.getValue(FACING)));
            BlockState otherState = level.getBlockState(other);
            // Clears the partner only if it still holds the opposite part. UPDATE_SUPPRESS_DROPS
            // keeps that removal from producing its own drops. The half that was hit is removed by
            // the normal break that follows.
            if (otherState.is(this) && otherState.getValue(PART) != state.getValue(PART)) {
                level.setBlock(other, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the left half gets a tile entity, so all bench state lives at the anchor and every
        // lookup goes through anchorOf.
        return state.getValue(PART) == BenchPart.LEFT ? createBenchEntity(pos, state) : null;
    }

    /** The tile entity hosted by the anchor (left) half of this bench. */
    protected abstract BlockEntity createBenchEntity(BlockPos pos, BlockState state);

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports SUCCESS. The server opens the anchor's menu and passes the
        // anchor position along with it. CONSUME is returned even when no station entity is found.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        BlockPos anchor = anchorOf(state, pos);
        if (level.getBlockEntity(anchor) instanceof AbstractStationTileEntity station && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(station, anchor);
        }
        return InteractionResult.CONSUME;
    }
}
