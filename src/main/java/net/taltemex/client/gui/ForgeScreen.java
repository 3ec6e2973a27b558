/*
 * Forge screen: the shared station frame with the forge backdrop, drawing both the progress arrow
 * and the mana gauge with its hover tooltip, and adding no button.
 */
package net.taltemex.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.taltemex.world.inventory.ForgeMenu;

/** Forge: mana gauge and progress arrow, no craft button. */
public class ForgeScreen extends AbstractStationScreen<ForgeMenu> {
	public ForgeScreen(ForgeMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected boolean showsMana() {
		return true;
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.92F, 0.46F, 0.18F}; // orange
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_FORGE;
	}
}
