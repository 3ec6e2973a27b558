package net.taltemex.client.gui;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.taltemex.compat.HostBridge;
import net.taltemex.world.inventory.ManaPylonMenu;
import net.taltemex.world.inventory.StationLayout;

/**
 * The Mana Pylon's panel: the same 216x196 canvas and chrome as {@link AbstractStationScreen},
 * but with two gauges side by side instead of one bar and the arrow: the pylon's own store and
 * the shared network, each with a centred readout line.
 */
public class ManaPylonScreen extends AbstractContainerScreen<ManaPylonMenu> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("taltemex", "textures/gui/station.png");

	// The mana strip in the shared texture, 6 wide by 42 tall.
	private static final int MANA_U = 176, MANA_V = 17, MANA_W = 6, MANA_H = 42;

	/**
	 * The gauge is drawn 14px wide. drawGauge stretches the 6px mana strip to fill it.
	 */
	private static final int BAR_W = 14;   // wider than the texture strip
	private static final int BAR_Y = 32;
	private static final int OWN_X = 150;
	/**
	 * The own gauge spans 150 to 164 and the network gauge starts 8px later at 172.
	 */
	private static final int NETWORK_X = 172;
	/**
	 * 22 is the row between the title rule (20) and the gauge frames (31), clear of the gauges.
	 */
	private static final int OWN_TEXT_Y = 22;
	/**
	 * 75 is the first row below the gauge frames: 32 + 42 + 1.
	 */
	private static final int NETWORK_TEXT_Y = 75;

	private static final int FRAME_COLOUR = 0xFF8B8B8B;
	private static final int WELL_COLOUR = 0xFF282837;

	private boolean announced;
	private long animStart;
	private static final long REVEAL_MS = 220L;

	public ManaPylonScreen(ManaPylonMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		this.imageWidth = StationLayout.WIDTH;
		this.imageHeight = StationLayout.HEIGHT;
		this.titleLabelY = 6;
		this.inventoryLabelY = StationLayout.PLAYER_LABEL_Y;
	}

	@Override
	protected void init() {
		super.init();
		// init runs again on resize. Only the first run starts the reveal and plays the sound.
		if (!this.announced) {
			this.announced = true;
			this.animStart = Util.getMillis();
			HostBridge.soundEnter();
		}
	}

	@Override
	public void onClose() {
		HostBridge.soundExit();
		super.onClose();
	}

	/**
	 * Also the source of the slot line colour in renderBg.
	 */
	private static final float[] COLOUR = {0.38F, 0.72F, 0.92F};

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The dim background, then the backdrop (drawn first in renderBg), then the container.
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		this.renderGaugeTooltips(guiGraphics, mouseX, mouseY);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// The pylon's own backdrop style.
		StationBackdrop.render(guiGraphics, this.leftPos, this.topPos, this.imageWidth, this.imageHeight,
				COLOUR, StationBackdrop.reveal(this.animStart, REVEAL_MS), StationBackdrop.STYLE_PYLON, mouseX, mouseY);
		this.renderPanelChrome(guiGraphics);

		int lines = StationChrome.lineColour(COLOUR);
		// Assumes the pylon's own slots take menu indices 0 to stationSlotCount() - 1.
		for (int i = 0; i < this.menu.stationSlotCount(); i++) {
			Slot slot = this.menu.slots.get(i);
			StationChrome.cell(guiGraphics, this.leftPos + slot.x, this.topPos + slot.y, lines);
		}
		// Same inventory and hotbar offsets as the stations: 27,112 and 27,170.
		StationChrome.grid(guiGraphics, this.leftPos + StationLayout.PLAYER_X - 1, this.topPos + StationLayout.PLAYER_Y - 1, 9, 3, lines);
		StationChrome.grid(guiGraphics, this.leftPos + StationLayout.PLAYER_X - 1, this.topPos + StationLayout.HOTBAR_Y - 1, 9, 1, lines);

		drawGauge(guiGraphics, OWN_X, this.menu.manaPixels());
		drawGauge(guiGraphics, NETWORK_X, this.menu.networkPixels());
	}

	/**
	 * The panel, drawn the same way as the stations': a translucent slate, a light top and left
	 * edge, a dark bottom and right edge, and rules under the title and above the inventory label.
	 */
	private void renderPanelChrome(GuiGraphics g) {
		int x0 = this.leftPos, y0 = this.topPos;
		int x1 = this.leftPos + this.imageWidth, y1 = this.topPos + this.imageHeight;

		g.fill(x0, y0, x1, y1, 0x6E0A0C12);
		g.fill(x0, y0, x1, y0 + 1, 0xFFC8CDE2);
		g.fill(x0, y1 - 1, x1, y1, 0xFF34384A);
		g.fill(x0, y0, x0 + 1, y1, 0xFFC8CDE2);
		g.fill(x1 - 1, y0, x1, y1, 0xFF34384A);
		g.fill(x0 + 6, y0 + StationLayout.HEADER_H, x1 - 6, y0 + StationLayout.HEADER_H + 1, 0xFF969CAF);
		g.fill(x0 + 6, y0 + StationLayout.PLAYER_LABEL_Y - 4, x1 - 6, y0 + StationLayout.PLAYER_LABEL_Y - 3, 0xFF6E7486);
	}

	private void drawGauge(GuiGraphics guiGraphics, int x, int filled) {
		// 1px frame + empty well, filled bottom-up.
		guiGraphics.fill(this.leftPos + x - 1, this.topPos + BAR_Y - 1, this.leftPos + x + BAR_W + 1, this.topPos + BAR_Y + MANA_H + 1, FRAME_COLOUR);
		guiGraphics.fill(this.leftPos + x, this.topPos + BAR_Y, this.leftPos + x + BAR_W, this.topPos + BAR_Y + MANA_H, WELL_COLOUR);
		// Zero or less leaves just the empty well.
		if (filled <= 0)
			return;
		// Empty rows above the fill. With filled = 21, fillH = 21, so drawing starts at BAR_Y + 21
		// and reads from v 17 + 21 = 38.
		int fillH = MANA_H - filled;
		// Stretches the 6px-wide mana strip across the wider gauge.
		guiGraphics.blit(TEXTURE, this.leftPos + x, this.topPos + BAR_Y + fillH, BAR_W, filled,
				MANA_U, MANA_V + fillH, MANA_W, filled, 256, 256);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels are drawn relative to the panel, so centring uses imageWidth alone, without
		// leftPos.
		super.renderLabels(guiGraphics, mouseX, mouseY);
		Component own = Component.translatable("gui.taltemex.pylon_own", this.menu.mana(), this.menu.manaCapacity());
		Component network = Component.translatable("gui.taltemex.pylon_network", this.menu.networkMana(), this.menu.networkCapacity());
		guiGraphics.drawString(this.font, own, (this.imageWidth - this.font.width(own)) / 2, OWN_TEXT_Y, 0x404040, false);
		guiGraphics.drawString(this.font, network, (this.imageWidth - this.font.width(network)) / 2, NETWORK_TEXT_Y, 0x707070, false);
	}

	private void renderGaugeTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The gauges don't overlap, so at most one tooltip shows.
		if (isOverGauge(mouseX, mouseY, OWN_X))
			guiGraphics.renderComponentTooltip(this.font,
					List.of(Component.translatable("gui.taltemex.pylon_own", this.menu.mana(), this.menu.manaCapacity())),
					mouseX, mouseY);
		else if (isOverGauge(mouseX, mouseY, NETWORK_X))
			guiGraphics.renderComponentTooltip(this.font,
					List.of(Component.translatable("gui.taltemex.pylon_network", this.menu.networkMana(), this.menu.networkCapacity())),
					mouseX, mouseY);
	}

	private boolean isOverGauge(int mouseX, int mouseY, int x) {
		int left = this.leftPos + x, top = this.topPos + BAR_Y;
		// Only the well counts as a hit, not the 1px frame.
		return mouseX >= left && mouseX < left + BAR_W && mouseY >= top && mouseY < top + MANA_H;
	}
}
