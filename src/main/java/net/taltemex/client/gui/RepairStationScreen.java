package net.taltemex.client.gui;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.taltemex.block.entity.RepairStationTileEntity;
import net.taltemex.world.inventory.RepairStationMenu;

/** The three tool slots with a durability bar each and a status line; no craft button and no arrow. */
public class RepairStationScreen extends AbstractStationScreen<RepairStationMenu> {
	private static final int BAR_Y = 64;
	private static final int BAR_H = 3;
	private static final int STATUS_Y = 76;

	private static final int BAR_TRACK = 0xFF1C2030;
	private static final int BAR_WORKING = 0xFF52D46E;
	private static final int BAR_IDLE = 0xFF868C9A;
	private static final int BAR_BROKEN = 0xFFD43C3C;

	public RepairStationScreen(RepairStationMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected boolean showsArrow() {
		return false;
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.40F, 0.82F, 0.52F};
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_ANVIL;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// This also draws the mana gauge, since showsMana keeps its default. The arrow is off
		// here.
		super.renderBg(guiGraphics, partialTick, mouseX, mouseY); // chrome and the grid's cells

		// One durability bar beneath each tool slot.
		for (int slot = 0; slot < RepairStationTileEntity.SLOTS; slot++) {
			// Starts 1px left of the slot and is 18px wide, spanning the slot's cell.
			int x = this.leftPos + RepairStationMenu.SLOT_X[slot] - 1;
			int y = this.topPos + BAR_Y;
			guiGraphics.fill(x, y, x + 18, y + BAR_H, BAR_TRACK);

			ItemStack stack = this.menu.slots.get(slot).getItem();
			// Empty or undamageable slots keep only the bare track.
			if (stack.isEmpty() || !stack.isDamageableItem())
				continue;
			// Math.max guards against dividing by zero. With max 250 and damage 125, share = 0.5,
			// giving 9px.
			float share = 1.0F - (float) stack.getDamageValue() / Math.max(1, stack.getMaxDamage());
			// At least 1px, so a tool on its last use still shows its colour.
			int filled = Math.max(1, Math.round(18 * share));
			int colour = this.menu.isWorking(slot) ? BAR_WORKING
					: (stack.getDamageValue() >= stack.getMaxDamage() - 1 ? BAR_BROKEN : BAR_IDLE);
			guiGraphics.fill(x, y, x + filled, y + BAR_H, colour);
		}
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		super.renderLabels(guiGraphics, mouseX, mouseY);
		Component status = status();
		guiGraphics.drawString(this.font, status, (this.imageWidth - this.font.width(status)) / 2,
				STATUS_Y, 0xFFD8DCE8, false);
	}

	/** What one line of text can say about what the machine is doing. */
	private Component status() {
		double rate = this.menu.manaPerSecond();
		if (rate > 0)
			return Component.translatable("gui.taltemex.repair.rate", String.format(Locale.ROOT, "%.1f", rate));
		// A damaged tool with no repair rate means the machine has no mana.
		for (int slot = 0; slot < RepairStationTileEntity.SLOTS; slot++)
			if (this.menu.slots.get(slot).getItem().isDamaged())
				return Component.translatable("gui.taltemex.repair.no_mana");
		// Reached when the rate is zero or less and none of the three tool slots holds a damaged
		// item.
		return Component.translatable("gui.taltemex.repair.idle");
	}
}
