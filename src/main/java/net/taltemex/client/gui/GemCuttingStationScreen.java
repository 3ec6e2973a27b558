/*
 * Gem cutting screen: the shared station frame with a blue-green accent and gem backdrop, drawing
 * both the arrow and the mana gauge, whose hover tooltip shows mana against capacity.
 */
package net.taltemex.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.taltemex.world.inventory.GemCuttingStationMenu;

/** Gem cutting station: mana gauge and progress arrow, no craft button. */
public class GemCuttingStationScreen extends AbstractStationScreen<GemCuttingStationMenu> {
	public GemCuttingStationScreen(GemCuttingStationMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected boolean showsMana() {
		return true;
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.36F, 0.78F, 0.86F};
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_GEM;
	}
}
