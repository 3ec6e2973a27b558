package net.taltemex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.taltemex.block.entity.AbstractStationTileEntity;

/**
 * Shared block side of every station: a horizontal facing towards the player who placed it, the
 * station's place in the mana network, its server ticker, and the menu and drops of a
 * single-block station.
 */
public abstract class AbstractStationBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    protected AbstractStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the placing player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** Whether the mana network runs through this station to the pylons beyond it. */
    public boolean conductsMana() {
        return false;
    }

    /**
     * Whether this state joins the mana network, decided from the state alone so that arms can be
     * drawn without a block entity.
     */
    public boolean connectsFrom(BlockState state) {
        return conductsMana();
    }

    /** Where the entity that owns this block's mana sits, or null when this part has none. */
    @Nullable
    public BlockPos manaEntityPos(BlockState state, BlockPos pos) {
        return pos;
    }

    /** The server ticker of a station entity of the {@code expected} type; none on the client. */
    @Nullable
    protected static <T extends BlockEntity, E extends AbstractStationTileEntity> BlockEntityTicker<T> stationTicker(
            Level level, BlockEntityType<T> type, BlockEntityType<E> expected) {
        return level.isClientSide() ? null : createTickerHelper(type, expected, AbstractStationTileEntity::serverTick);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders nothing unless asked for the model.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (level.getBlockEntity(pos) instanceof AbstractStationTileEntity station && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(station, pos);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Stations with a PART drop from their anchor before calling here, so only a single-block
        // station drops its contents, once.
        if (!level.isClientSide() && !state.hasProperty(AbstractBenchBlock.PART)
                && level.getBlockEntity(pos) instanceof AbstractStationTileEntity station) {
            station.dropContents(level, pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
