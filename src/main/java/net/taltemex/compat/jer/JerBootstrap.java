/*
 * On client login, hands the material-drop table already received from the server to JER. On
 * logout, it drops that table and resets JER registration so the next login can register again.
 */
package net.taltemex.compat.jer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.taltemex.TalteMexMod;
import net.taltemex.data.MaterialDropSync;

/**
 * Registers the synced material-drop table with JER when the client logs in,
 * and clears it again on logout.
 */
@EventBusSubscriber(modid = "taltemex", value = Dist.CLIENT)
public final class JerBootstrap {

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // The check keeps the plugin class, which references JER types, from loading when JER is
        // absent.
        if (!ModList.get().isLoaded("jeresources")) return;
        // Any failure, linkage errors included, is logged instead of breaking login.
        try {
            TalteMexJerPlugin.registerDirectly();
        } catch (Throwable t) {
            TalteMexMod.LOGGER.warn("Could not register material drops with JER", t);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // The table is cleared even without JER, so one server's table never carries over to the
        // next connection.
        MaterialDropSync.clear();
        if (ModList.get().isLoaded("jeresources")) {
            TalteMexJerPlugin.reset();
        }
    }

    private JerBootstrap() {}
}
