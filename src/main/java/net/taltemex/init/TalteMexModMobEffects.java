package net.taltemex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.item.BleedEffect;

public class TalteMexModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY =
            DeferredRegister.create(Registries.MOB_EFFECT, "taltemex");

    /**
     * Registered as taltemex:bleed. get() on the holder only resolves after the registration event
     * has run.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BLEED =
            REGISTRY.register("bleed", BleedEffect::new);

    private TalteMexModMobEffects() {}
}
