package net.taltemex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.taltemex.block.RepairStationBlock;
import net.taltemex.block.entity.RepairStationTileEntity;

import org.joml.Matrix4f;

/**
 * Floats the three gear items above the station, spinning, and draws a jagged electrical bolt
 * through each item while its slot is working. The bolt is a ribbon mesh drawn with
 * {@link RenderType#lightning()}.
 */
public class RepairStationRenderer implements BlockEntityRenderer<RepairStationTileEntity> {
    private static final float ITEM_Y = 1.125F;
    private static final float ITEM_SCALE = 0.32F;

    private static final float SPIN_IDLE = 1.0F; // degrees per tick
    private static final float SPIN_WORKING = 3.5F;

    private static final float BOB = 0.015F; // gentle float, out of phase per slot

    // Bolt geometry, in block space: runs from the top height down to the bottom height.
    private static final float BOLT_TOP = 1.375F;
    private static final float BOLT_BOTTOM = 0.95F;
    private static final int BOLT_SEGMENTS = 5;
    private static final float BOLT_WANDER = 0.09F;

    private static final float CORE_HALF_WIDTH = 0.006F;
    private static final float GLOW_HALF_WIDTH = 0.022F;
    private static final float RED = 0.55F;
    private static final float GREEN = 0.88F;
    private static final float BLUE = 1.0F;
    private static final float CORE_ALPHA = 0.55F;
    private static final float GLOW_ALPHA = 0.16F;

    // The bolt re-jumps this often, so it strobes rather than sliding continuously.
    private static final int FLICKER_TICKS = 2;

    public RepairStationRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(RepairStationTileEntity station, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light, int overlay) {
        Level level = station.getLevel();
        if (level == null) return;

        Direction facing = station.getBlockState().getValue(RepairStationBlock.FACING);
        float time = level.getGameTime() + partialTick;

        // Sample light above the block, where the items float.
        int itemLight = LevelRenderer.getLightColor(level, station.getBlockPos().above());

        for (int slot = 0; slot < RepairStationTileEntity.SLOTS; slot++) {
            ItemStack displayed = station.displayStack(slot);
            // An empty slot draws neither its item nor its bolt.
            if (displayed.isEmpty()) continue;
            boolean working = station.isWorking(slot);

            // The 120° per-slot offset keeps the three items a third of a turn apart. The modulo
            // keeps the angle within 0..360.
            float spin = ((time * (working ? SPIN_WORKING : SPIN_IDLE)) + slot * 120.0F) % 360.0F;
            // The 13-tick per-slot offset staggers the bob. One bob period is 2π / 0.08 ≈ 78.5
            // ticks.
            float bob = (float) Math.sin((time + slot * 13.0F) * 0.08F) * BOB;

            pose.pushPose();
            pose.translate(0.5, 0.0, 0.5);
            pose.mulPose(Axis.YP.rotationDegrees(180.0F - facing.toYRot()));
            // SLOT_X is indexed by slot 0..2, so the loop bound SLOTS must match its length.
            pose.translate(RepairStationTileEntity.SLOT_X[slot], ITEM_Y + bob, 0.0);
            pose.mulPose(Axis.YP.rotationDegrees(spin));
            pose.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            Minecraft.getInstance().getItemRenderer().renderStatic(displayed, ItemDisplayContext.FIXED,
                    itemLight, OverlayTexture.NO_OVERLAY,
                    pose, buffers, level, (int) station.getBlockPos().asLong() + slot);
            pose.popPose();

            // Integer game time is passed, not partial tick, so the bolt stays fixed within a
            // flicker bucket.
            if (working) renderBolt(station, facing, slot, level.getGameTime(), pose, buffers);
        }
    }

    private static void renderBolt(RepairStationTileEntity station, Direction facing, int slot,
                                   long gameTime, PoseStack pose, MultiBufferSource buffers) {
        // Re-seeded per flicker bucket, not per frame, so the bolt holds still between jumps.
        long bucket = gameTime / FLICKER_TICKS;
        // Position, slot and bucket each get a different multiplier so nearby slots and blocks
        // differ. Identical inputs always give the same bolt.
        RandomSource rng = RandomSource.create(
                station.getBlockPos().asLong() * 31L + slot * 7919L + bucket * 104729L);

        // Five segments need six points.
        float[] px = new float[BOLT_SEGMENTS + 1];
        float[] py = new float[BOLT_SEGMENTS + 1];
        float[] pz = new float[BOLT_SEGMENTS + 1];
        for (int i = 0; i <= BOLT_SEGMENTS; i++) {
            float t = i / (float) BOLT_SEGMENTS;
            // For i = 1, t = 0.2 gives y = 1.375 − 0.425 × 0.2 = 1.29.
            py[i] = BOLT_TOP + (BOLT_BOTTOM - BOLT_TOP) * t;
            // Top point is pinned, bottom point wanders less than the interior kinks.
            float reach = i == 0 ? 0.0F : i == BOLT_SEGMENTS ? 0.3F : 1.0F;
            // The offset falls in [−0.09, 0.09) scaled by reach, so the bottom point stays within
            // ±0.027. Reordering the nextFloat calls changes every bolt's shape.
            px[i] = (rng.nextFloat() - 0.5F) * 2.0F * BOLT_WANDER * reach;
            pz[i] = (rng.nextFloat() - 0.5F) * 2.0F * BOLT_WANDER * reach;
        }

        pose.pushPose();
        // This repeats the item pass's transform, without the bob, so each bolt lines up under its
        // item.
        pose.translate(0.5, 0.0, 0.5);
        pose.mulPose(Axis.YP.rotationDegrees(180.0F - facing.toYRot()));
        pose.translate(RepairStationTileEntity.SLOT_X[slot], 0.0, 0.0);

        Matrix4f matrix = pose.last().pose();
        VertexConsumer buffer = buffers.getBuffer(RenderType.lightning());
        for (int i = 0; i < BOLT_SEGMENTS; i++) {
            // Per segment, the wide faint glow is emitted before the thin core.
            ribbon(buffer, matrix, px, py, pz, i, GLOW_HALF_WIDTH, GLOW_ALPHA);
            ribbon(buffer, matrix, px, py, pz, i, CORE_HALF_WIDTH, CORE_ALPHA);
        }
        pose.popPose();
    }

    /** One straight segment, emitted as two crossed quads so the bolt doesn't vanish when seen edge-on. */
    private static void ribbon(VertexConsumer buffer, Matrix4f matrix, float[] px, float[] py, float[] pz,
                               int i, float half, float alpha) {
        // Reading j = i + 1 needs i < BOLT_SEGMENTS, because the arrays hold BOLT_SEGMENTS + 1
        // points.
        int j = i + 1;
        // Width along X, then the same along Z — a cross-section, so the ribbon has volume
        // from any camera angle instead of being infinitely thin edge-on.
        quad(buffer, matrix,
                px[i] - half, py[i], pz[i], px[i] + half, py[i], pz[i],
                px[j] + half, py[j], pz[j], px[j] - half, py[j], pz[j], alpha);
        quad(buffer, matrix,
                px[i], py[i], pz[i] - half, px[i], py[i], pz[i] + half,
                px[j], py[j], pz[j] + half, px[j], py[j], pz[j] - half, alpha);
    }

    private static void quad(VertexConsumer buffer, Matrix4f matrix,
                             float ax, float ay, float az, float bx, float by, float bz,
                             float cx, float cy, float cz, float dx, float dy, float dz,
                             float alpha) {
        // double-sided: emit both winding orders.
        vertex(buffer, matrix, ax, ay, az, alpha);
        vertex(buffer, matrix, bx, by, bz, alpha);
        vertex(buffer, matrix, cx, cy, cz, alpha);
        vertex(buffer, matrix, dx, dy, dz, alpha);
        vertex(buffer, matrix, dx, dy, dz, alpha);
        vertex(buffer, matrix, cx, cy, cz, alpha);
        vertex(buffer, matrix, bx, by, bz, alpha);
        vertex(buffer, matrix, ax, ay, az, alpha);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f matrix, float x, float y, float z, float alpha) {
        // Only position and colour are supplied for each vertex.
        buffer.addVertex(matrix, x, y, z).setColor(RED, GREEN, BLUE, alpha);
    }

    @Override
    public AABB getRenderBoundingBox(RepairStationTileEntity station) {
        // Floating items and bolts extend past a single block.
        return new AABB(station.getBlockPos()).inflate(1.5D);
    }
}
