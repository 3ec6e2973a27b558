package net.taltemex.client.gui;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.taltemex.compat.HostBridge;
import net.taltemex.world.inventory.AbstractStationMenu;
import net.taltemex.world.inventory.StationLayout;

/**
 * Shared frame of every machine screen: the reveal animation, the panel chrome, the slot lines,
 * and an optional craft button. Each station supplies its own accent colour, backdrop style, and
 * whether it shows the progress arrow and the mana gauge.
 *
 * @param <T> the station's menu (any {@link AbstractStationMenu})
 */
public abstract class AbstractStationScreen<T extends AbstractStationMenu> extends AbstractContainerScreen<T> {
	protected static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("taltemex", "textures/gui/station.png");

	/**
	 * Offsets into station.png. The unlit arrow sits at u 176 and the lit one at u 200, both
	 * 24x17, so the lit arrow can be clipped to any width up to ARROW_W.
	 */
	protected static final int ARROW_U = 176, ARROW_V = 0, ARROW_W = 24, ARROW_H = 17;
	protected static final int ARROW_FILL_U = 200, ARROW_FILL_V = 0;
	/**
	 * The mana strip is 6x42. The menu's manaPixels() is read as a height in pixels inside those
	 * 42 rows.
	 */
	protected static final int MANA_U = 176, MANA_V = 17, MANA_W = 6, MANA_H = 42;
	/**
	 * The frame is 8x44, one pixel wider than the mana strip on every side, which is why renderBg
	 * offsets it by framePad = 1.
	 */
	protected static final int FRAME_U = 194, FRAME_V = 59, FRAME_W = 8, FRAME_H = 44;

	/** The craft action, present only for stations that add one. Its enabled state tracks the menu each frame. */
	private Button craftButton;

	/** Set on the first init, so the reveal and the opening sound happen once. */
	private boolean announced;
	private long animStart;
	private static final long REVEAL_MS = 220L;

	protected AbstractStationScreen(T menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		this.imageWidth = StationLayout.WIDTH;
		this.imageHeight = StationLayout.HEIGHT;
		this.titleLabelY = 6;
		this.inventoryLabelY = StationLayout.PLAYER_LABEL_Y; // the station grid owns the space above this line
	}

	@Override
	protected void init() {
		super.init();
		// init runs again on resize; only the first one starts the reveal and plays the sound.
		if (!announced) {
			announced = true;
			// The reveal is timed from the first init only, so a resize neither restarts it nor
			// plays the sound again.
			animStart = Util.getMillis();
			HostBridge.soundEnter();
		}
	}

	@Override
	public void onClose() {
		HostBridge.soundExit();
		super.onClose();
	}

	/** The station's accent colour, as floats. Drives the slot lines and the backdrop. */
	protected float[] stationColour() {
		return new float[] {0.45F, 0.6F, 0.85F};
	}

	/** The station's {@link StationBackdrop} preset. */
	protected int stationStyle() {
		return StationBackdrop.STYLE_ANVIL;
	}

	/** Whether the station shows a mana gauge. */
	protected boolean showsMana() {
		return true;
	}

	/** Whether the station has a progress arrow. */
	protected boolean showsArrow() {
		return true;
	}

	/** x of the mana gauge. */
	protected int manaX() {
		return StationLayout.MANA_X;
	}

	/** y of the mana gauge. */
	protected int manaY() {
		return StationLayout.MANA_Y;
	}

	/** x of the progress arrow. */
	protected int arrowX() {
		return StationLayout.ARROW_X;
	}

	/** y of the progress arrow. */
	protected int arrowY() {
		return StationLayout.ARROW_Y;
	}

	/** Adds the craft button below the arrow; its enabled state follows the menu each frame. */
	protected void addCraftButton(Component label) {
		// Button id 1 reaches the server menu as the craft action. The mana anvil's mode button
		// uses id 0, so the two ids must stay distinct. Bounds are read from leftPos and topPos,
		// so this must run after super.init() has set them.
		this.craftButton = Button.builder(label, button -> {
			if (this.minecraft != null && this.minecraft.gameMode != null)
				this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 1);
		}).bounds(this.leftPos + StationLayout.CRAFT_X, this.topPos + StationLayout.CRAFT_Y, StationLayout.CRAFT_W, StationLayout.BUTTON_H).build();
		this.addRenderableWidget(this.craftButton);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Set before super.render draws the widgets, so the button shows this frame's state.
		if (this.craftButton != null)
			this.craftButton.active = this.menu.canCraft();
		// Order matters: the dim background, then the backdrop (drawn first in renderBg), then the
		// container (panel, slots, widgets, labels), then the tooltips on top.
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		if (showsMana())
			this.renderManaTooltip(guiGraphics, mouseX, mouseY);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		StationBackdrop.render(guiGraphics, this.leftPos, this.topPos, this.imageWidth, this.imageHeight,
				stationColour(), StationBackdrop.reveal(this.animStart, REVEAL_MS), stationStyle(), mouseX, mouseY);
		this.renderPanelChrome(guiGraphics);

		int lines = StationChrome.lineColour(stationColour());

		// Every station slot gets its cell.
		for (int i = 0; i < this.menu.stationSlotCount(); i++) {
			// Assumes the station's slots take menu indices 0 to stationSlotCount() - 1, ahead of
			// the player's slots.
			Slot slot = this.menu.slots.get(i);
			StationChrome.cell(guiGraphics, this.leftPos + slot.x, this.topPos + slot.y, lines);
		}
		// The player's inventory and hotbar.
		StationChrome.grid(guiGraphics, this.leftPos + StationLayout.PLAYER_X - 1, this.topPos + StationLayout.PLAYER_Y - 1, 9, 3, lines);
		StationChrome.grid(guiGraphics, this.leftPos + StationLayout.PLAYER_X - 1, this.topPos + StationLayout.HOTBAR_Y - 1, 9, 1, lines);

		if (showsArrow()) {
			// Unlit arrow...
			guiGraphics.blit(TEXTURE, this.leftPos + arrowX(), this.topPos + arrowY(), ARROW_U, ARROW_V, ARROW_W, ARROW_H);
			// ...clipped left to right by progress.
			int progress = this.menu.progressPixels();
			if (progress > 0)
				guiGraphics.blit(TEXTURE, this.leftPos + arrowX(), this.topPos + arrowY(), ARROW_FILL_U, ARROW_FILL_V, Math.min(progress, ARROW_W), ARROW_H);
		}

		if (showsMana()) {
			// Filled bottom-up, so the remaining mana sits at the bottom of the well.
			int framePad = 1;
			guiGraphics.blit(TEXTURE, this.leftPos + manaX() - framePad, this.topPos + manaY() - framePad, FRAME_U, FRAME_V, FRAME_W, FRAME_H);
			int mana = this.menu.manaPixels();
			if (mana > 0)
				guiGraphics.blit(TEXTURE, this.leftPos + manaX(), this.topPos + manaY() + (MANA_H - mana), MANA_U, MANA_V + (MANA_H - mana), MANA_W, mana);
		}
	}

	/**
	 * The panel itself: a translucent slate, a light top and left edge, a dark bottom and right
	 * edge, and two rules: one under the title and one above the inventory label.
	 */
	private void renderPanelChrome(GuiGraphics g) {
		int x0 = this.leftPos, y0 = this.topPos;
		int x1 = this.leftPos + this.imageWidth, y1 = this.topPos + this.imageHeight;

		g.fill(x0, y0, x1, y1, 0x6E0A0C12);
		// Light top edge.
		g.fill(x0, y0, x1, y0 + 1, 0xFFC8CDE2);
		// Dark bottom edge.
		g.fill(x0, y1 - 1, x1, y1, 0xFF34384A);
		// Side edges: light on the left, dark on the right.
		g.fill(x0, y0, x0 + 1, y1, 0xFFC8CDE2);
		g.fill(x1 - 1, y0, x1, y1, 0xFF34384A);

		// The rule under the title, and the rule above the inventory label.
		g.fill(x0 + 6, y0 + StationLayout.HEADER_H, x1 - 6, y0 + StationLayout.HEADER_H + 1, 0xFF969CAF);
		// A one-pixel rule at y 96, four rows above the inventory label at PLAYER_LABEL_Y (100).
		g.fill(x0 + 6, y0 + StationLayout.PLAYER_LABEL_Y - 4, x1 - 6, y0 + StationLayout.PLAYER_LABEL_Y - 3, 0xFF6E7486);
	}

	private void renderManaTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		int x = this.leftPos + manaX(), y = this.topPos + manaY();
		// The hover area is the 6x42 strip itself, not the frame around it.
		if (mouseX < x || mouseX >= x + MANA_W || mouseY < y || mouseY >= y + MANA_H)
			return;
		guiGraphics.renderComponentTooltip(this.font,
				List.of(Component.translatable("gui.taltemex.mana", this.menu.mana(), this.menu.manaCapacity())),
				mouseX, mouseY);
	}
}
