// Stand-in for Epic Fight's yesman.epicfight.registry.deferred.ItemPresetRegister: weapon presets reach PRESETS at common setup.
package yesman.epicfight.registry.deferred;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import yesman.epicfight.registry.deferred.holders.DeferredWeapon;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

public class ItemPresetRegister {
    // Epic Fight's weapon-type registry: every preset of every attached register, by id.
    public static final Map<ResourceLocation, DeferredWeapon> PRESETS = new LinkedHashMap<>();

    private final String namespace;
    private final List<DeferredWeapon> entries = new ArrayList<>();

    private ItemPresetRegister(String namespace) { this.namespace = namespace; }
    public static ItemPresetRegister create(String namespace) { return new ItemPresetRegister(namespace); }

    public DeferredWeapon registerWeapon(String name, Supplier<WeaponCapability.Builder> builder) {
        DeferredWeapon weapon = new DeferredWeapon(ResourceLocation.fromNamespaceAndPath(namespace, name), builder);
        entries.add(weapon);
        return weapon;
    }

    public void register(IEventBus modBus) {
        modBus.addListener(FMLCommonSetupEvent.class, event -> entries.forEach(e -> PRESETS.put(e.getId(), e)));
    }
}
