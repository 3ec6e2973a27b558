// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.damagesource.DamageContainer: carries the damage and applies its reductions.
package net.neoforged.neoforge.common.damagesource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Holds only damage, source and reductions; NeoForge's shield-block and invulnerability-tick
 * members are absent.
 */
public class DamageContainer {
    public enum Reduction {
        INVULNERABILITY, MOB_EFFECTS, ARMOR, ENCHANTMENTS, ABSORPTION
    }

    private final Map<Reduction, List<IReductionFunction>> modifiers = new EnumMap<>(Reduction.class);
    private final Map<Reduction, Float> reductions = new EnumMap<>(Reduction.class);
    private final DamageSource source;
    private final float originalDamage;
    private float newDamage;

    public DamageContainer(DamageSource source, float originalDamage) {
        this.source = source;
        this.originalDamage = originalDamage;
        this.newDamage = originalDamage;
    }

    public float getOriginalDamage() { return originalDamage; }
    public DamageSource getSource() { return source; }
    public void setNewDamage(float damage) { newDamage = damage; }
    public float getNewDamage() { return newDamage; }

    public void addModifier(Reduction type, IReductionFunction function) {
        modifiers.computeIfAbsent(type, t -> new ArrayList<>()).add(function);
    }

    public float getReduction(Reduction type) { return reductions.getOrDefault(type, 0F); }

    // Called by the game (launcher, test) with the vanilla reduction: the modifiers run in order, then it comes off the damage.
    public void setReduction(Reduction type, float reduction) {
        for (IReductionFunction function : modifiers.getOrDefault(type, List.of())) {
            reduction = function.modify(this, reduction);
        }
        reductions.put(type, reduction);
        newDamage -= Math.max(0F, reduction);
    }
}
