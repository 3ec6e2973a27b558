// Stand-in for Minecraft 1.21.1's net.minecraft.world.effect.MobEffectInstance, written from the mod's calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect) { this(effect, 0, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
            boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = Math.max(0, Math.min(amplifier, 255));
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    public boolean hasRemainingDuration() { return isInfiniteDuration() || duration > 0; }

    // A stronger effect takes over; at the same strength a longer one extends it.
    public boolean update(MobEffectInstance other) {
        // Unlike the game's update, this stub keeps no hidden effect: a stronger but shorter
        // effect simply replaces this one, and a weaker but longer one is dropped instead of being
        // stored to resume later. At equal or lower strength, changes to ambient, visible or
        // showIcon are also ignored here.
        boolean longer = !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration());
        if (other.amplifier < amplifier || other.amplifier == amplifier && !longer) {
            return false;
        }
        amplifier = other.amplifier;
        duration = other.duration;
        ambient = other.ambient;
        visible = other.visible;
        showIcon = other.showIcon;
        return true;
    }

    public void onEffectStarted(LivingEntity entity) { effect.value().onEffectStarted(entity, amplifier); }

    // One tick: applies the effect when it asks to, then counts down. False once it has run out.
    public boolean tick(LivingEntity entity, Runnable onExpirationRunnable) {
        // The onExpirationRunnable argument is never run in this stub; the game runs it when a
        // stored hidden effect takes over as this one runs out.
        if (hasRemainingDuration()) {
            int remaining = isInfiniteDuration() ? entity.tickCount : duration;
            if (effect.value().shouldApplyEffectTickThisTick(remaining, amplifier)
                    && !effect.value().applyEffectTick(entity, amplifier)) { entity.removeEffect(effect); }
            if (!isInfiniteDuration()) { duration--; }
        }
        return hasRemainingDuration();
    }
}
