package net.taltemex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.taltemex.block.entity.BonecuttingStationTileEntity;

/** Bonecutting Station: a knife scraping across the marrow, four strokes per operation. */
public class BonecuttingStationRenderer extends BenchKnifeRenderer<BonecuttingStationTileEntity> {
    public BonecuttingStationRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected float strokes() {
        // Four cycles in 14 ticks is 3.5 ticks per back-and-forth, which is paired with the
        // shorter 0.16 travel.
        return 4.0F;
    }

    @Override
    protected float strokeLength() {
        return 0.16F;
    }

    @Override
    protected float workingPitch() {
        return 42.0F; // dug in towards the marrow line
    }

    @Override
    protected float surfaceHeight() {
        // Sits at 14/16 of a block, two pixels below the top.
        return 0.875F;
    }
}
