// Stand-in for the host mod's (SoloCraft) net.solocraft.client.renderer.ManaArrowVisual; rendering accepts the call.
package net.solocraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

public class ManaArrowVisual {
    /** Each physical arrow handed over: nock, tip and the three radii. */
    public record Nocked(Vec3 nock, Vec3 tip, double shaftRadius, double headLength, double headRadius) {
    }

    public static final List<Nocked> DRAWN = new ArrayList<>();

    public static void renderPhysicalNocked(PoseStack pose, MultiBufferSource buffers, Vec3 nock, Vec3 tip,
            double shaftRadius, double headLength, double headRadius) {
        DRAWN.add(new Nocked(nock, tip, shaftRadius, headLength, headRadius));
    }
}
