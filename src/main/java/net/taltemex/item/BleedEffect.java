package net.taltemex.item;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * The effect a {@link Bleed} wound runs as. It carries no rate of its own: each pulse pays out the
 * wound stored on the entity.
 */
public class BleedEffect extends MobEffect {

    public BleedEffect() {
        super(MobEffectCategory.HARMFUL, 0x8A0303);
    }

    /** Once every {@link Bleed#PULSE_TICKS}, counted on the remaining duration. */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // An 80-tick wound pulses at 80, 60, 40 and 20 left: four pulses for four seconds.
        return duration % Bleed.PULSE_TICKS == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Bleed.pulse(entity);
        return true;
    }
}
