package net.taltemex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.AbstractBenchBlock;
import net.taltemex.block.BenchPart;
import net.taltemex.block.entity.AbstractStationTileEntity;

/** Shared bench-operator knife renderer for the Leatherworking and Bonecutting stations. */
public abstract class BenchKnifeRenderer<T extends AbstractStationTileEntity> implements BlockEntityRenderer<T> {
    /** Ticks an operation animation takes. */
    protected static final float WORK_TICKS = 14.0F;

    protected BenchKnifeRenderer(BlockEntityRendererProvider.Context context) {
    }

    /** Full back-and-forth cycles completed while one operation runs. */
    protected abstract float strokes();

    /** Across-grain stroke travel, in blocks. */
    protected abstract float strokeLength();

    /** Blade pitch away from rest once it starts working, in degrees. */
    protected abstract float workingPitch();

    /** Height of the working surface, in blocks. */
    protected float surfaceHeight() {
        return 1.0F;
    }

    @Override
    public void render(T station, float partialTick, PoseStack pose, MultiBufferSource buffers, int light,
                       int overlay) {
        if (station.getLevel() == null) {
            return;
        }
        ItemStack knife = station.knifeStack();
        if (knife.isEmpty()) {
            return;
        }

        BlockState state = station.getBlockState();
        Direction facing = state.getValue(AbstractBenchBlock.FACING);

        // Operation progress 0..1; 0 while idle.
        float t = 0.0F;
        long last = station.lastCraftTick();
        // Long.MIN_VALUE marks no recorded operation; skipping it also keeps the subtraction below
        // from overflowing.
        if (last != Long.MIN_VALUE) {
            float elapsed = station.getLevel().getGameTime() - last + partialTick;
            // A negative or expired elapsed time leaves t at 0, so the knife rests. At elapsed
            // exactly 0, t is 0 and the knife is also treated as idle.
            if (elapsed >= 0.0F && elapsed < WORK_TICKS) {
                t = elapsed / WORK_TICKS;
            }
        }
        boolean working = t > 0.0F;
        // Rises from 0 to 1 at mid-operation and back to 0, so pitch, lift and travel all ease in
        // and out. For example, t = 0.5 gives 1.
        float envelope = working ? (float) Math.sin(t * Math.PI) : 0.0F;
        // With 2 strokes, 0.3 length and t = 0.125: sin(π/2) = 1 and the envelope is sin(π/8) ≈
        // 0.383, so travel ≈ 0.115 blocks.
        float travel = working ? (float) Math.sin(t * Math.PI * 2.0F * strokes()) * strokeLength() * envelope : 0.0F;

        pose.pushPose();
        // At the operator's right hand on the working surface, across the grain.
        Direction toPartner = BenchPart.LEFT.toPartner(facing);
        // Shifts the pivot half a block toward the partner half of the bench.
        pose.translate(0.5 + toPartner.getStepX() * 0.5, surfaceHeight(),
                0.5 + toPartner.getStepZ() * 0.5);
        // After this, local X is the across-grain axis for every facing, so travel only ever moves
        // along X.
        pose.mulPose(Axis.YP.rotationDegrees(-facing.toYRot() + 180.0F));
        pose.translate(travel, 0.02 + 0.06 * envelope, 0.0);
        pose.mulPose(Axis.XP.rotationDegrees(90.0F - workingPitch() * envelope)); // vanilla pose, edge down
        // Angle the edge toward the operator across the grain (station-local).
        pose.mulPose(Axis.ZP.rotationDegrees(-35.0F + 12.0F * envelope));
        pose.scale(0.72F, 0.72F, 0.72F);

        Minecraft.getInstance().getItemRenderer().renderStatic(knife, ItemDisplayContext.FIXED, light,
                OverlayTexture.NO_OVERLAY, pose, buffers, station.getLevel(),
                (int) station.getBlockPos().asLong());
        pose.popPose();
    }
}
