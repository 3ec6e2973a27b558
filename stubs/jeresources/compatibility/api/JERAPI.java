// Stand-in for JER's jeresources.compatibility.api.JERAPI: the API instance, reading the client level.
package jeresources.compatibility.api;

import jeresources.api.IJERAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public class JERAPI implements IJERAPI {
    private static final JERAPI INSTANCE = new JERAPI();
    private final MobRegistryImpl mobRegistry = new MobRegistryImpl();

    public static IJERAPI getInstance() { return INSTANCE; }

    @Override
    public MobRegistryImpl getMobRegistry() { return mobRegistry; }

    @Override
    public Level getLevel() { return Minecraft.getInstance().level; }
}
