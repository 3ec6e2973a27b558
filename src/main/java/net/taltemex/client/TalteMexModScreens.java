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
@EventBusSubscriber(modid = "taltemex", value = Dist.CLIENT)
public final class TalteMexModScreens {

	/** Wires each menu type to its screen constructor. */
	@SubscribeEvent
	public static void register(RegisterMenuScreensEvent event) {
		// Each lambda adapts a screen's (menu, inventory, title) constructor to the event's screen
		// factory, so the screen's menu class must match the menu type it is registered against. A
		// menu type missing from this list opens no screen on the client.
		event.register(TalteMexModMenus.FORGE.get(),
				(menu, inventory, title) -> new ForgeScreen(menu, inventory, title));
		event.register(TalteMexModMenus.BONECUTTING_STATION.get(),
				(menu, inventory, title) -> new BonecuttingStationScreen(menu, inventory, title));
		event.register(TalteMexModMenus.GEM_CUTTING_STATION.get(),
				(menu, inventory, title) -> new GemCuttingStationScreen(menu, inventory, title));
		event.register(TalteMexModMenus.LEATHERWORKING_STATION.get(),
				(menu, inventory, title) -> new LeatherworkingStationScreen(menu, inventory, title));
		event.register(TalteMexModMenus.MANA_ANVIL.get(),
				(menu, inventory, title) -> new ManaAnvilScreen(menu, inventory, title));
		event.register(TalteMexModMenus.MANA_PYLON.get(),
				(menu, inventory, title) -> new ManaPylonScreen(menu, inventory, title));
		event.register(TalteMexModMenus.REPAIR_STATION.get(),
				(menu, inventory, title) -> new RepairStationScreen(menu, inventory, title));
	}

	private TalteMexModScreens() {
	}
}
