// Stand-in for the host mod's (SoloCraft) net.solocraft.client.renderer.RangerManaQuiverHandRenderer; ManaArrowNockMixin targets renderNockedArrow by name.
package net.solocraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RangerManaQuiverHandRenderer {
    public static void renderNockedArrow(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers) {
    }
}
