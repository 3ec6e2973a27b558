// Stand-in for Epic Fight's yesman.epicfight.registry.entries.EpicFightProviderConditionals, written from the mod's calls.
package yesman.epicfight.registry.entries;

import yesman.epicfight.api.ex_cap.data.ProviderConditional;

public class EpicFightProviderConditionals {
    public static final ProviderConditional DUAL_DAGGERS = new ProviderConditional("dual_daggers");
    public static final ProviderConditional DEFAULT_1H_WIELD_STYLE = new ProviderConditional("default_1h_wield_style");
}
