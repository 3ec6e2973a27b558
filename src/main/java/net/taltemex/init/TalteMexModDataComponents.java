package net.taltemex.init;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom data components used by SLR Forge items.
 */
public class TalteMexModDataComponents {
    /**
     * STORED_MANA uses Codec.INT when saved and VAR_INT when synced, so small mana values cost few
     * bytes on the network. Both codecs must carry the same Integer type.
     */
    public static final DeferredRegister<DataComponentType<?>> REGISTRY =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "taltemex");

    /** Amount of mana stored in an item stack; persisted and synced to clients. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> STORED_MANA =
            REGISTRY.register("stored_mana",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    private TalteMexModDataComponents() {
    }
}
