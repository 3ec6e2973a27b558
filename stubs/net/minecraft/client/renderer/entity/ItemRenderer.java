// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.entity.ItemRenderer: records each item render.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** One item handed over for drawing, with a copy of the pose it was drawn at. */
    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {
    }

    public final List<Rendered> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay,
            PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        if (stack.isEmpty()) return;
        rendered.add(new Rendered(stack, displayContext, combinedLight, combinedOverlay,
                new Matrix4f(poseStack.last().pose()), seed));
    }
}
