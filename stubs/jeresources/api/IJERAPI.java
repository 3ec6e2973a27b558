// Stand-in for the JER API's jeresources.api.IJERAPI, written from the mod's calls.
package jeresources.api;

import net.minecraft.world.level.Level;

public interface IJERAPI {
    IMobRegistry getMobRegistry();

    Level getLevel();
}
