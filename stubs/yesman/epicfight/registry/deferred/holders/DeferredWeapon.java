// Stand-in for Epic Fight's yesman.epicfight.registry.deferred.holders.DeferredWeapon: a weapon type built on first get().
package yesman.epicfight.registry.deferred.holders;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

public class DeferredWeapon implements Supplier<WeaponCapability> {
    private final ResourceLocation id;
    private final Supplier<WeaponCapability> weapon;

    public DeferredWeapon(ResourceLocation id, Supplier<WeaponCapability.Builder> builder) {
        this.id = id;
        this.weapon = Suppliers.memoize(() -> builder.get().build());
    }

    public ResourceLocation getId() { return id; }

    @Override
    public WeaponCapability get() { return weapon.get(); }
}
