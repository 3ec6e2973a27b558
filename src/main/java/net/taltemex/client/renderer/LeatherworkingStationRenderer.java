package net.taltemex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.taltemex.block.entity.LeatherworkingStationTileEntity;

/** Leatherworking Station: a tanner's knife with a long, deliberate scrape along the hide. */
public class LeatherworkingStationRenderer extends BenchKnifeRenderer<LeatherworkingStationTileEntity> {
    public LeatherworkingStationRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected float strokes() {
        // Two cycles across the 14-tick operation is one back-and-forth every 7 ticks.
        return 2.0F;
    }

    @Override
    protected float strokeLength() {
        return 0.3F;
    }

    @Override
    protected float workingPitch() {
        return 25.0F; // tanner angle, dragged toward the operator
    }

    @Override
    protected float surfaceHeight() {
        // Sits at 15/16 of a block, one pixel below the top.
        return 0.9375F;
    }
}
