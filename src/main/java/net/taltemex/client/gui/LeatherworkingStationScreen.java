/*
 * Leatherworking screen: the shared frame with a brown accent and hide backdrop, the progress
 * arrow, and a cut button instead of a mana gauge.
 */
package net.taltemex.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.taltemex.world.inventory.LeatherworkingStationMenu;

/** Leatherworking station: a cut button and no mana gauge. */
public class LeatherworkingStationScreen extends AbstractStationScreen<LeatherworkingStationMenu> {
	public LeatherworkingStationScreen(LeatherworkingStationMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected boolean showsMana() {
		return false;
	}

	@Override
	protected void init() {
		super.init();
		// Added after super.init so its bounds use the computed leftPos and topPos; render sets it
		// active from canCraft each frame.
		addCraftButton(Component.translatable("gui.taltemex.cut"));
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.68F, 0.45F, 0.28F};
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_HIDE;
	}
}
