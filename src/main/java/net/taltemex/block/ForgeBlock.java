/*
 * Defines the forge, a one-block station whose state carries FACING from AbstractStationBlock plus
 * LIT. It reports that it conducts mana and creates a ForgeTileEntity for its position. The server
 * gets a ticker that runs AbstractStationTileEntity.serverTick, and only when the entity's type is
 * the registered FORGE type; on the client there is none.
 */
package net.taltemex.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.taltemex.block.entity.ForgeTileEntity;
import net.taltemex.init.TalteMexModBlockEntities;

/** The forge: a single-block station that conducts mana and is LIT while it works. */
public class ForgeBlock extends AbstractStationBlock {
    public static final MapCodec<ForgeBlock> CODEC = simpleCodec(ForgeBlock::new);

    /** Set by the entity while it works; the light level in init reads it. */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public ForgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A forge starts unlit, so a freshly placed one gives no light until its entity sets LIT.
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call keeps FACING in the definition; without it getStateForPlacement would set
        // a property the state does not have.
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    @Override
    public boolean conductsMana() {
        // Because connectsFrom falls back to this, every forge state joins the mana network, and
        // the network runs on through it to the pylons beyond.
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ForgeTileEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper matches type against FORGE, so a ticker is handed out only for that
        // entity type.
        return stationTicker(level, type, TalteMexModBlockEntities.FORGE.get());
    }
}
