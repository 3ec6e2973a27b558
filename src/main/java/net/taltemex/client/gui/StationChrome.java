package net.taltemex.client.gui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * The shared inventory-plate language for the station menus: the hairline slot grid and the
 * treatment applied around an item's slots.
 */
public final class StationChrome {
	/** The vanilla slot-grid pitch the station layouts are built on. */
	private static final int PITCH = 18;

	private StationChrome() {
	}

	/**
	 * A hairline grid of {@code cols x rows} 18px cells whose top-left cell's outline sits at
	 * ({@code x}, {@code y}).
	 */
	public static void grid(GuiGraphics graphics, int x, int y, int cols, int rows, int argb) {
		final int right = x + cols * PITCH;
		final int bottom = y + rows * PITCH;
		// This draws cols + 1 vertical and rows + 1 horizontal 1px lines, and the +1 ends make the
		// last lines meet at the corner. For example, cols 3 puts lines at x, x+18, x+36 and x+54.
		for (int column = 0; column <= cols; column++) {
			final int px = x + column * PITCH;
			graphics.fill(px, y, px + 1, bottom + 1, argb);
		}
		for (int row = 0; row <= rows; row++) {
			final int py = y + row * PITCH;
			graphics.fill(x, py, right + 1, py + 1, argb);
		}
	}

	/** An individual cell outline around the slot's content position. */
	public static void cell(GuiGraphics graphics, int contentX, int contentY, int argb) {
		// Offsetting by one puts the outline at contentX - 1 and contentX + 17, just outside the
		// content.
		grid(graphics, contentX - 1, contentY - 1, 1, 1, argb);
	}

	/**
	 * The hairline colour for a cell outline: the accent lifted toward white, fully opaque.
	 */
	public static int lineColour(float[] accent) {
		return 0xFF000000
				| (channel(accent[0]) << 16)
				| (channel(accent[1]) << 8)
				| channel(accent[2]);
	}

	private static int channel(float c) {
		// The clamped channel maps to 107..255: 0 gives 107 and 1 gives 255.
		final float lifted = 0.42f + 0.58f * Math.min(1f, Math.max(0f, c));
		return Math.round(lifted * 255f);
	}
}
