package net.taltemex.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.taltemex.compat.ArmorCaps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lifts the vanilla clamp for the attributes listed in {@link ArmorCaps}, after it has returned,
 * up to at most 1024.
 */
@Mixin(RangedAttribute.class)
public abstract class RangedAttributeMixin {
    /**
     * With require = 0, a missing target method does not fail loading.
     */
    @ModifyReturnValue(method = "sanitizeValue", at = @At("RETURN"), require = 0)
    private double taltemex$liftArmourCaps(double clamped, double value) {
        // NaN input keeps the vanilla result.
        if (Double.isNaN(value) || !ArmorCaps.uncapped((Attribute) (Object) this)) return clamped;
        // Never lowers the vanilla value. For example, 50 clamped to 30 gives 50, and 2000 gives
        // 1024.
        return Math.max(clamped, Math.min(value, ArmorCaps.CEILING));
    }
}
