// Stand-in for NeoForge 21.1's net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent: records providers on the capability.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability,
            BlockEntityType<BE> blockEntityType, ICapabilityProvider<? super BE, C, T> provider) {
        // A second provider for the same type replaces the first one here, whereas NeoForge keeps
        // every provider and queries them in order until one returns non-null.
        capability.providers.put(blockEntityType, (be, context) -> provider.getCapability((BE) be, context));
    }
}
