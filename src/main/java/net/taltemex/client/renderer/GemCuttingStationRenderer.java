package net.taltemex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.GemCuttingStationBlock;
import net.taltemex.block.entity.GemCuttingStationTileEntity;
import net.taltemex.client.model.GemCuttingBladeModel;

/** Animates the blade while lit; static otherwise. */
public class GemCuttingStationRenderer implements BlockEntityRenderer<GemCuttingStationTileEntity> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("taltemex", "textures/block/gem_cutting_blade.png");
    // Ticks in one back-and-forth stroke; period = 2 strokes.
    private static final float STROKE_TICKS = 7F;
    private static final float STROKE_DEPTH = 0.09F; // blocks of up/down travel
    private final GemCuttingBladeModel model;

    public GemCuttingStationRenderer(BlockEntityRendererProvider.Context context) {
        // The model is baked once per renderer and reused for every station.
        this.model = new GemCuttingBladeModel(context.bakeLayer(GemCuttingBladeModel.LAYER));
    }

    @Override
    public void render(GemCuttingStationTileEntity station, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light, int overlay) {
        BlockState state = station.getBlockState();
        // If another block now occupies this position, stop before the FACING lookup, which would
        // throw on a state without that property.
        if (!(state.getBlock() instanceof GemCuttingStationBlock)) return;
        // A missing LIT property counts as unlit, so the blade stays still.
        boolean lit = state.hasProperty(GemCuttingStationBlock.LIT) && state.getValue(GemCuttingStationBlock.LIT);

        float phase = 0;
        if (lit && station.getLevel() != null) {
            // The modulo keeps the value small so float precision holds for smooth motion in
            // long-running worlds; it is a multiple of the 7-tick period, so the wrap does not jump.
            float t = (station.getLevel().getGameTime() % 70000L) + partialTick;
            // Phase runs -1 to 1 with a 7-tick period. For example, t = 1.75 gives sin(π/2) = 1,
            // or +0.09 blocks.
            phase = (float) Math.sin(t / STROKE_TICKS * Math.PI * 2.0);
        }

        pose.pushPose();
        pose.translate(0.5, 1.5, 0.5);
        Direction facing = state.getValue(GemCuttingStationBlock.FACING);
        pose.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        pose.translate(0, phase * STROKE_DEPTH, 0); // the entire stroke motion
        pose.scale(1F, -1F, -1F); // flip model space so the blade draws right-side up

        // A lit blade ignores world light and renders at full brightness.
        int packed = lit ? LightTexture.FULL_BRIGHT : light;
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        this.model.render(pose, consumer, packed, OverlayTexture.NO_OVERLAY);
        pose.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(GemCuttingStationTileEntity station) {
        return true; // blade is drawn above the single-block bounding box
    }
}
