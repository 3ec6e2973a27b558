// Stand-in for the host mod's (SoloCraft) net.solocraft.client.renderer.ManaArrowVisual; rendering accepts the call.
package net.solocraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

public class ManaArrowVisual {
    public static void renderPhysicalNocked(PoseStack pose, MultiBufferSource buffers, Vec3 nock, Vec3 tip,
            double shaftRadius, double headLength, double headRadius) {
    }
}
