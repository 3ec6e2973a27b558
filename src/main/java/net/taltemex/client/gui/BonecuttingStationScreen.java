/*
 * Bonecutting station screen: the shared frame with a pale accent and bone backdrop, the progress
 * arrow, no mana gauge, and a carve button that sends craft action 1.
 */
package net.taltemex.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.taltemex.world.inventory.BonecuttingStationMenu;

/** Bonecutting station: a carve button and no mana gauge. */
public class BonecuttingStationScreen extends AbstractStationScreen<BonecuttingStationMenu> {
	public BonecuttingStationScreen(BonecuttingStationMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected boolean showsMana() {
		return false;
	}

	@Override
	protected void init() {
		// super.init sets leftPos and topPos, which the button's bounds read, so it must run
		// first.
		super.init();
		// Enabled from the menu each frame.
		addCraftButton(Component.translatable("gui.taltemex.carve"));
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.86F, 0.83F, 0.72F};
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_BONE;
	}
}
