// Stand-in for the host mod's (SoloCraft) net.solocraft.client.renderer.RangerManaQuiverHandRenderer; ManaArrowNockMixin targets renderNockedArrow by name.
package net.solocraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class RangerManaQuiverHandRenderer {
    /** A copy of the pose of each mana arrow drawn. */
    public static final List<Matrix4f> DRAWN = new ArrayList<>();

    public static void renderNockedArrow(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers) {
        DRAWN.add(new Matrix4f(pose.last().pose()));
    }
}
