package net.taltemex.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.taltemex.block.entity.ManaAnvilTileEntity;
import net.taltemex.compat.HostBridge;
import net.taltemex.world.inventory.ManaAnvilMenu;
import net.taltemex.world.inventory.StationLayout;

/** Mana anvil: the shared station frame plus a button that switches between shaping and assembly. */
public class ManaAnvilScreen extends AbstractStationScreen<ManaAnvilMenu> {
	private Button modeButton;

	public ManaAnvilScreen(ManaAnvilMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Override
	protected void init() {
		super.init();
		this.modeButton = Button.builder(modeLabel(), button -> {
			if (this.minecraft != null && this.minecraft.gameMode != null) {
				// BUTTON_CYCLE_MODE (0) is the mode switch. Id 1 is the shared frame's craft action, so the two
				// must not collide.
				this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ManaAnvilMenu.BUTTON_CYCLE_MODE);
				// The sound plays only when the click was actually sent.
				HostBridge.soundSwitch();
			}
		}).bounds(this.leftPos + StationLayout.MODE_X, this.topPos + StationLayout.MODE_Y, StationLayout.MODE_W, StationLayout.BUTTON_H).build();
		this.addRenderableWidget(this.modeButton);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (this.modeButton != null) {
			// The button names the mode currently in effect.
			this.modeButton.setMessage(modeLabel());
			this.modeButton.active = this.menu.canSwitchMode();
		}
		super.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	private Component modeLabel() {
		return Component.translatable(this.menu.mode() == ManaAnvilTileEntity.Mode.SHAPING
				? "gui.taltemex.mode_shaping" : "gui.taltemex.mode_assembly");
	}

	@Override
	protected float[] stationColour() {
		return new float[] {0.55F, 0.48F, 0.88F};
	}

	@Override
	protected int stationStyle() {
		return StationBackdrop.STYLE_ANVIL;
	}
}
