/*
 * Defines the mana anvil, a one-block station whose state has only FACING from
 * AbstractStationBlock, with no LIT. It conducts mana, creates a ManaAnvilTileEntity, and gets a
 * server-only ticker for the MANA_ANVIL type. A right-click on the server goes through open
 * instead of the base station's menu opening, so the menu's opening data also carries the anvil's
 * mode.
 */
package net.taltemex.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.taltemex.block.entity.ManaAnvilTileEntity;
import net.taltemex.init.TalteMexModBlockEntities;

/** The mana anvil: a single-block station that conducts mana and shapes or assembles. */
public class ManaAnvilBlock extends AbstractStationBlock {
    public static final MapCodec<ManaAnvilBlock> CODEC = simpleCodec(ManaAnvilBlock::new);

    public ManaAnvilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public boolean conductsMana() {
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ManaAnvilTileEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return stationTicker(level, type, TalteMexModBlockEntities.MANA_ANVIL.get());
    }

    /**
     * Opens the anvil's menu. The position goes first and the mode second, the order in which
     * ManaAnvilMenu's client constructor reads them.
     */
    public static void open(ServerPlayer player, ManaAnvilTileEntity anvil) {
        // The anvil itself is the menu provider; the lambda fills the extra buffer the client
        // reads when the menu opens.
        player.openMenu(anvil, buf -> {
            buf.writeBlockPos(anvil.getBlockPos());
            // The mode travels as its enum ordinal, so the client maps it back by position, and
            // reordering the enum's constants changes what an open menu reads.
            buf.writeVarInt(anvil.mode().ordinal());
        });
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client returns SUCCESS without opening anything; the menu comes only from the server
        // branch.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // If the block entity is absent or of another type, or the player is not a ServerPlayer,
        // nothing opens, yet the click still returns CONSUME.
        if (level.getBlockEntity(pos) instanceof ManaAnvilTileEntity anvil && player instanceof ServerPlayer serverPlayer) {
            open(serverPlayer, anvil);
        }
        return InteractionResult.CONSUME;
    }
}
