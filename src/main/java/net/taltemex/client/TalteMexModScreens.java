package net.taltemex.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.taltemex.client.gui.BonecuttingStationScreen;
import net.taltemex.client.gui.ForgeScreen;
import net.taltemex.client.gui.GemCuttingStationScreen;
import net.taltemex.client.gui.LeatherworkingStationScreen;
import net.taltemex.client.gui.ManaAnvilScreen;
import net.taltemex.client.gui.ManaPylonScreen;
import net.taltemex.client.gui.RepairStationScreen;
import net.taltemex.init.TalteMexModMenus;

/**
 * Registers a screen constructor for every menu the mod's block entities open.
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TalteMexModScreens {

	/** Wires each menu type to its screen constructor. */
	@SubscribeEvent
	public static void register(RegisterMenuScreensEvent event) {
		// Each constructor reference adapts a screen's (menu, inventory, title) constructor to the
		// event's screen factory, so the screen's menu class must match the menu type it is registered against. A
		// menu type missing from this list opens no screen on the client.
		event.register(TalteMexModMenus.FORGE.get(),
				ForgeScreen::new);
		event.register(TalteMexModMenus.BONECUTTING_STATION.get(),
				BonecuttingStationScreen::new);
		event.register(TalteMexModMenus.GEM_CUTTING_STATION.get(),
				GemCuttingStationScreen::new);
		event.register(TalteMexModMenus.LEATHERWORKING_STATION.get(),
				LeatherworkingStationScreen::new);
		event.register(TalteMexModMenus.MANA_ANVIL.get(),
				ManaAnvilScreen::new);
		event.register(TalteMexModMenus.MANA_PYLON.get(),
				ManaPylonScreen::new);
		event.register(TalteMexModMenus.REPAIR_STATION.get(),
				RepairStationScreen::new);
	}

	private TalteMexModScreens() {
	}
}
