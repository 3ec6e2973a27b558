/*
 * Defines the leatherworking bench, a two-block station on AbstractBenchBlock whose states carry a
 * PART of LEFT or RIGHT. It gives the codec, the stack of itself for benchItem, and a
 * LeatherworkingStationTileEntity from createBenchEntity. Only the LEFT half is handed a server
 * ticker, through AbstractStationBlock's stationTicker.
 */
package net.taltemex.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.entity.LeatherworkingStationTileEntity;
import net.taltemex.init.TalteMexModBlockEntities;

/** The two-block leatherworking bench. The left half hosts the station entity. */
public class LeatherworkingStationBlock extends AbstractBenchBlock {
    /**
     * The codec needs nothing beyond Properties, the one argument the constructor takes.
     */
    public static final MapCodec<LeatherworkingStationBlock> CODEC = simpleCodec(LeatherworkingStationBlock::new);

    public LeatherworkingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is the LEFT half, the one whose state returns a ticker below.
        registerDefaultState(stateDefinition.any().setValue(PART, BenchPart.LEFT));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemStack benchItem() {
        return new ItemStack(this);
    }

    @Override
    protected BlockEntity createBenchEntity(BlockPos pos, BlockState state) {
        return new LeatherworkingStationTileEntity(pos, state);
    }

    /**
     * A RIGHT state returns null on either side, and a client returns null for both halves, so
     * only the left half ticks, and only on the server.
     */
    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The station is manual, but its tick keeps canCraft current for the craft button.
        return state.getValue(PART) == BenchPart.LEFT
                ? stationTicker(level, type, TalteMexModBlockEntities.LEATHERWORKING_STATION.get()) : null;
    }
}
