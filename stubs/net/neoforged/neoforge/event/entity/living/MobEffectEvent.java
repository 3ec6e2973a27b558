// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.entity.living.MobEffectEvent, written from the mod's calls.
package net.neoforged.neoforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
    @Nullable
    protected final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity living, @Nullable MobEffectInstance effectInstance) {
        super(living);
        this.effectInstance = effectInstance;
    }

    @Nullable
    public MobEffectInstance getEffectInstance() { return effectInstance; }

    // Posted before an effect is added; DO_NOT_APPLY refuses it.
    public static class Applicable extends MobEffectEvent {
        public enum Result {
            APPLY, DEFAULT, DO_NOT_APPLY
        }

        private Result result = Result.DEFAULT;

        public Applicable(LivingEntity living, MobEffectInstance effectInstance, @Nullable Entity source) {
            super(living, effectInstance);
        }

        public void setResult(Result result) { this.result = result; }
        public Result getResult() { return result; }

        // DEFAULT leaves the decision to the game's own check, which the caller makes.
        public boolean getApplicationResult() { return result != Result.DO_NOT_APPLY; }
    }
}
