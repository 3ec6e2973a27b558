// Stand-in for FML's net.neoforged.fml.ModList, written from the mod's calls.
package net.neoforged.fml;

import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private List<String> ids = List.of();

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ids.contains(modId); }

    // Not in FML: the launcher reports the loaded mod ids here, in load order.
    public void setLoadedMods(List<String> modIds) { ids = List.copyOf(modIds); }
    public List<String> getModIds() { return ids; }
}
