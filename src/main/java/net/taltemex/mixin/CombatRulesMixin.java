package net.taltemex.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.taltemex.compat.ArmorCaps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps the protection of armour past the vanilla clamp of 20 on {@link ArmorCaps}' soft curve.
 */
@Mixin(targets = "net.minecraft.world.damagesource.CombatRules")
public abstract class CombatRulesMixin {
    /**
     * Takes the first clamp of getDamageAfterAbsorb, {@code Mth.clamp(armor - damage / (2 +
     * toughness / 4), armor * 0.2, 20)}. The second clamp, of the enchanted effectiveness, is left
     * alone.
     */
    @ModifyExpressionValue(method = "getDamageAfterAbsorb",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;clamp(FFF)F", ordinal = 0))
    private static float taltemex$softArmourCurve(float clamped, LivingEntity entity, float damage, DamageSource source,
            float armor, float toughness) {
        return ArmorCaps.effectiveArmour(clamped, damage, armor, toughness);
    }
}
