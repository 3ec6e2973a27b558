package net.taltemex.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.taltemex.item.HunterBowItem;
import net.solocraft.client.renderer.ManaArrowVisual;
import net.solocraft.client.renderer.RangerManaQuiverHandRenderer;
import net.solocraft.util.RangerClientState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the nocked arrow on hunter bows: while a mana quiver is active the wrapped renderer's mana arrow
 * is moved onto the bow's own nock point, otherwise a physical arrow is drawn there.
 */
@Mixin(value = RangerManaQuiverHandRenderer.class, remap = false)
public abstract class ManaArrowNockMixin {

    /** The nock point the wrapped renderer draws its arrow at. */
    @Unique
    private static final Vec3 taltemex$GENERIC_NOCK = new Vec3(0.5, 0.5, 0.5);

    /**
     * Base dimensions of the physical arrow. They are multiplied by the bow's nocked-arrow girth
     * before drawing.
     */
    @Unique
    private static final double taltemex$SHAFT_RADIUS = 0.0027;

    @Unique
    private static final double taltemex$HEAD_LENGTH = 0.016;

    @Unique
    private static final double taltemex$HEAD_RADIUS = 0.0065;

    /** Set while we re-enter the wrapped method to render the mana arrow in the notch's place. */
    @Unique
    private static final ThreadLocal<Boolean> taltemex$reentering = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * Runs before the wrapped renderer. For hunter bows it always cancels, so the wrapped body
     * only draws through the re-entry in delegateManaArrow.
     */
    @Inject(method = "renderNockedArrow", at = @At("HEAD"), cancellable = true, remap = false)
    private static void taltemex$nockOnHunterBows(ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack pose, MultiBufferSource buffers, CallbackInfo ci) {
        // The re-entrant call must fall through to the wrapped body. Without this check that call
        // would land here again and recurse.
        if (taltemex$reentering.get()) return;

        if (!(stack.getItem() instanceof HunterBowItem bow)) return;

        LocalPlayer player = Minecraft.getInstance().player;
        // No arrow is drawn at all unless this hand is the one currently pulling this exact bow.
        if (player == null || !taltemex$isDrawingHand(player, stack, context)) {
            ci.cancel();
            return;
        }

        float pull = bow.pullProgress(stack, player);
        Vec3 nock = bow.nockPoint(pull);
        if (RangerClientState.quiverActive) {
            taltemex$delegateManaArrow(stack, context, leftHand, pose, buffers, nock, bow, pull);
        } else {
            taltemex$drawPhysicalArrow(pose, buffers, nock, bow);
        }
        ci.cancel();
    }

    @Unique
    private static void taltemex$delegateManaArrow(ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack pose, MultiBufferSource buffers, Vec3 nock, HunterBowItem bow, float pull) {
        // Move the generic nock onto ours, scaled by our arrow's girth and stretched to our length.
        Vec3 shift = nock.subtract(taltemex$GENERIC_NOCK);
        float girth = bow.nockedArrowGirth();
        // The wrapped arrow is stretched to our length. For example, at full pull theirLength is
        // 0.16, so a 0.24 arrow gives a stretch of 1.5.
        float stretch = (float) (bow.nockedArrowLength() / taltemex$theirLength(pull));
        pose.pushPose();
        pose.translate(shift.x, shift.y, shift.z);
        // Read bottom-up, as applied to vertices: centre on the generic nock, scale about it so
        // the nock stays put, turn a quarter by hand side, then move onto our nock.
        pose.translate(taltemex$GENERIC_NOCK.x, taltemex$GENERIC_NOCK.y, taltemex$GENERIC_NOCK.z);
        pose.mulPose(Axis.YP.rotationDegrees(leftHand ? 90.0f : -90.0f));
        pose.scale(girth, girth, stretch);
        pose.translate(-taltemex$GENERIC_NOCK.x, -taltemex$GENERIC_NOCK.y, -taltemex$GENERIC_NOCK.z);
        // The finally block clears the flag and pops the pose even if rendering throws. A stuck
        // flag would make every later call skip this mixin.
        taltemex$reentering.set(Boolean.TRUE);
        try {
            RangerManaQuiverHandRenderer.renderNockedArrow(stack, context, leftHand, pose, buffers);
        } finally {
            taltemex$reentering.set(Boolean.FALSE);
            pose.popPose();
        }
    }

    /** Length of the arrow the wrapped renderer draws at the given pull. */
    @Unique
    private static double taltemex$theirLength(float pull) {
        // Example: pull 0 gives 0.105 + 0.055 * 0.26 = 0.1193, and pull 1 gives 0.16.
        return 0.105 + 0.055 * (0.26 + 0.74 * pull);
    }

    /** Draws a plain arrow from the nock, its dimensions scaled by girth. */
    @Unique
    private static void taltemex$drawPhysicalArrow(PoseStack pose, MultiBufferSource buffers, Vec3 nock,
            HunterBowItem bow) {
        float girth = bow.nockedArrowGirth();
        // The tip lies along -X from the nock, one arrow length away.
        Vec3 tip = nock.add(-bow.nockedArrowLength(), 0.0, 0.0);
        ManaArrowVisual.renderPhysicalNocked(pose, buffers, nock, tip,
                taltemex$SHAFT_RADIUS * girth, taltemex$HEAD_LENGTH * girth, taltemex$HEAD_RADIUS * girth);
    }

    /**
     * True when {@code stack} in {@code context} is the hand holding it while we are pulling.
     */
    @Unique
    private static boolean taltemex$isDrawingHand(LocalPlayer player, ItemStack stack, ItemDisplayContext context) {
        HumanoidArm arm;
        if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) arm = HumanoidArm.RIGHT;
        else if (context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) arm = HumanoidArm.LEFT;
        else return false;
        // Only counts while an item is in use. The arm doing the use is the main arm for the main
        // hand and the opposite arm for the off hand.
        if (!player.isUsingItem()) return false;
        HumanoidArm using = player.getUsedItemHand() == InteractionHand.MAIN_HAND
                ? player.getMainArm() : player.getMainArm().getOpposite();
        if (arm != using) return false;
        return ItemStack.isSameItemSameComponents(player.getUseItem(), stack);
    }
}
