package net.taltemex;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.taltemex.compat.epicfight.EpicFightCompat;
import net.taltemex.init.TalteMexModArmorMaterials;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModBlocks;
import net.taltemex.init.TalteMexModDataComponents;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.init.TalteMexModMenus;
import net.taltemex.init.TalteMexModMobEffects;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.init.TalteMexModTabs;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// The entry point for the SLR Forge mod.
// Attaches the DeferredRegister objects in net.taltemex.init to the mod event bus.
@Mod(TalteMexMod.MODID)
public class TalteMexMod {
    public static final Logger LOGGER = LogManager.getLogger(TalteMexMod.class);
    public static final String MODID = "taltemex";

    public TalteMexMod(IEventBus modEventBus) {
        // Each DeferredRegister must be attached to the mod bus here, in the constructor, before
        // registration runs. A register left out never has its entries registered.
        TalteMexModBlocks.REGISTRY.register(modEventBus);
        TalteMexModArmorMaterials.REGISTRY.register(modEventBus);
        TalteMexModItems.REGISTRY.register(modEventBus);
        TalteMexModMobEffects.REGISTRY.register(modEventBus);
        TalteMexModDataComponents.REGISTRY.register(modEventBus);
        TalteMexModBlockEntities.REGISTRY.register(modEventBus);
        TalteMexModMenus.REGISTRY.register(modEventBus);
        TalteMexModRecipes.TYPES.register(modEventBus);
        TalteMexModRecipes.SERIALIZERS.register(modEventBus);
        TalteMexModTabs.REGISTRY.register(modEventBus);
        // Block entity capabilities are registered through a mod bus listener.
        modEventBus.addListener(TalteMexModBlockEntities::registerCapabilities);
        // Optional Epic Fight integration, only when that mod is loaded.
        if (ModList.get().isLoaded("epicfight")) {
            // EpicFightCompat is only referenced inside this branch, so it is never touched when
            // Epic Fight is absent.
            EpicFightCompat.register(modEventBus);
        }
    }
}
