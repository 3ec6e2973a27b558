// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.GuiGraphics: records the draws instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Coordinates are as passed in; the pose translation at draw time is kept beside them. */
    public record Fill(int minX, int minY, int maxX, int maxY, int colour, float dx, float dy) {
        public int width() {
            return maxX - minX;
        }

        public int height() {
            return maxY - minY;
        }
    }

    public record Gradient(int minX, int minY, int maxX, int maxY, int colourFrom, int colourTo) {
    }

    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, float dx, float dy) {
    }

    public record Text(Component text, int x, int y, int colour, float dx, float dy) {
    }

    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Gradient> gradients = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();
    /** Each tooltip drawn, as its lines. */
    public final List<List<Component>> tooltips = new ArrayList<>();
    /** Every fill, gradient and blit, in the order drawn. */
    public final List<Object> drawn = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack pose() {
        return pose;
    }

    private float dx() {
        return pose.last().pose().m30();
    }

    private float dy() {
        return pose.last().pose().m31();
    }

    private <T> T draw(T drawing) {
        drawn.add(drawing);
        return drawing;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int colour) {
        // The game swaps reversed corners before drawing.
        fills.add(draw(new Fill(Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY),
                colour, dx(), dy())));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colourFrom, int colourTo) {
        gradients.add(draw(new Gradient(x1, y1, x2, y2, colourFrom, colourTo)));
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        blits.add(draw(new Blit(atlasLocation, x, y, uWidth, vHeight, uOffset, vOffset, uWidth, vHeight, dx(), dy())));
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // Texture width and height are dropped; the game divides the offsets and sizes by them to
        // get texture coordinates.
        blits.add(draw(new Blit(atlasLocation, x, y, width, height, uOffset, vOffset, uWidth, vHeight, dx(), dy())));
    }

    public int drawString(Font font, Component text, int x, int y, int colour, boolean dropShadow) {
        strings.add(new Text(text, x, y, colour, dx(), dy()));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void renderComponentTooltip(Font font, List<Component> tooltips, int mouseX, int mouseY) {
        // An empty list is recorded here too; the game draws nothing for one.
        this.tooltips.add(List.copyOf(tooltips));
    }

    public void renderTooltip(Font font, ItemStack itemStack, int mouseX, int mouseY) {
        // Only the hover name is kept; the game's item tooltip has every tooltip line of the item,
        // with the name first.
        tooltips.add(List.of(itemStack.getHoverName()));
    }
}
