package net.taltemex.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ShaderInstance;
import net.taltemex.client.renderer.shader.StationBackgroundShader;

import org.joml.Matrix4f;

/**
 * Draws a theme-tinted, procedural background tile behind a recipe menu's slot grid,
 * driven by one accent colour. Falls back to a plain gradient when the shader is missing.
 */
public final class StationBackdrop {
   /** Padding added around each edge of the panel, in pixels. */
   public static final int PAD_X = 0;
   public static final int PAD_Y = 0;

   /** Station-style codes (passed to the shader's {@code StationStyle} uniform). */
   public static final int STYLE_FORGE = 0;
   public static final int STYLE_ANVIL = 1;
   public static final int STYLE_GEM = 2;
   public static final int STYLE_BONE = 3;
   public static final int STYLE_HIDE = 4;
   public static final int STYLE_PYLON = 5;

   private StationBackdrop() {
   }

   /** Sentinel for "no hover" — outside the 0..1 panel range. */
   private static final float MOUSE_OFF = -1f;

   /**
    * Renders the backdrop tile.
    *
    * @param leftPos   the panel's left edge
    * @param topPos    the panel's top edge
    * @param panelW    the panel width
    * @param panelH    the panel height
    * @param colour    the accent colour, r/g/b in 0..1
    * @param reveal    animation progress 0..1
    * @param style     the station's shape language ({@code STYLE_*})
    * @param mouseX    the cursor's X
    * @param mouseY    the cursor's Y
    */
   public static void render(GuiGraphics graphics, int leftPos, int topPos, int panelW, int panelH,
         float[] colour, float reveal, int style, int mouseX, int mouseY) {
      // The quad and its UVs cover the padded rectangle, but the mouse below is normalised against
      // the unpadded panel. The two agree only while both pads are zero.
      int x0 = leftPos - PAD_X;
      int y0 = topPos - PAD_Y;
      int x1 = leftPos + panelW + PAD_X;
      int y1 = topPos + panelH + PAD_Y;

      // With no shader, no uniforms are set and no GL state is touched. The fallback only fills a
      // gradient.
      ShaderInstance shader = StationBackgroundShader.get();
      if (shader == null) {
         fallback(graphics, x0, y0, x1, y1, colour);
         return;
      }
      // Only the first three entries of colour are read, so it must hold at least three.
      shader.safeGetUniform("StationColor").set(colour[0], colour[1], colour[2]);
      shader.safeGetUniform("Reveal").set(reveal);
      shader.safeGetUniform("StationStyle").set(style);
      // Mouse in 0..1 panel space (left/top -> right/bottom); "off" outside the panel.
      float mx = (mouseX - leftPos) / (float) panelW;
      float my = (mouseY - topPos) / (float) panelH;
      // Bounds are inclusive, so the panel edges count as inside. A zero width or height gives NaN
      // or infinity, which fails every comparison and reads as off. For example, leftPos 100,
      // panelW 176 and mouseX 188 give mx 0.5.
      boolean inside = mx >= 0f && mx <= 1f && my >= 0f && my <= 1f;
      shader.safeGetUniform("MousePos").set(inside ? mx : MOUSE_OFF, inside ? my : MOUSE_OFF);

      // Draw a UV-mapped quad (begin -> buildOrThrow -> BufferUploader).
      RenderSystem.enableBlend();
      RenderSystem.defaultBlendFunc();
      // Culling is off so the quad's vertex winding cannot hide it.
      RenderSystem.disableCull();
      RenderSystem.setShader(StationBackgroundShader::get);
      BufferBuilder buffer = Tesselator.getInstance()
            .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
      Matrix4f pose = graphics.pose().last().pose();
      // UV (0,0) is the top-left corner and (1,1) the bottom-right, the same orientation as
      // MousePos.
      buffer.addVertex(pose, x0, y1, 0f).setUv(0f, 1f);
      buffer.addVertex(pose, x1, y1, 0f).setUv(1f, 1f);
      buffer.addVertex(pose, x1, y0, 0f).setUv(1f, 0f);
      buffer.addVertex(pose, x0, y0, 0f).setUv(0f, 0f);
      BufferUploader.drawWithShader(buffer.buildOrThrow());
      // Blend ends disabled and culling enabled regardless of the state before the call.
      RenderSystem.enableCull();
      RenderSystem.disableBlend();
   }

   /** Plain tinted gradient when the shader is not available. */
   private static void fallback(GuiGraphics graphics, int x0, int y0, int x1, int y1, float[] c) {
      // Alpha 0xE0 is 224 of 255. For example, colour {1, 0.5, 0} gives top 0xE0F27900 and bottom
      // 0xE0592D00.
      int top = argb(0xE0, c[0] * 0.95F, c[1] * 0.95F, c[2] * 0.95F);
      int bottom = argb(0xE0, c[0] * 0.35F, c[1] * 0.35F, c[2] * 0.35F);
      graphics.fillGradient(x0, y0, x1, y1, top, bottom);
   }

   /**
    * Only the upper bound is clamped, so channels must be at least 0 or the shifted value spills
    * into neighbouring bytes.
    */
   private static int argb(int a, float r, float g, float b) {
      return (a << 24)
            | (Math.round(Math.min(1F, r) * 255) << 16)
            | (Math.round(Math.min(1F, g) * 255) << 8)
            | Math.round(Math.min(1F, b) * 255);
   }

   /**
    * Smooth-eased progress (0 at {@code animStart}, 1 after {@code durationMs}) passed to
    * the shader as {@code Reveal}. A zero start time means "fully formed immediately" (no
    * animation).
    */
   public static float reveal(long animStart, long durationMs) {
      if (animStart == 0L) {
         return 1F;
      }
      // t is the elapsed fraction, capped at 1 so the reveal holds once done. For example, 100 ms
      // into 400 ms gives t = 0.25, which eases to 0.15625.
      float t = Math.min(1F, (Util.getMillis() - animStart) / (float) durationMs);
      // smoothstep — a gentle accelerate/decelerate instead of a linear sweep
      return t * t * (3F - 2F * t);
   }
}
