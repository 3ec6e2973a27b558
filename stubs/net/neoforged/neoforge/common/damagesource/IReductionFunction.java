// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.damagesource.IReductionFunction.
package net.neoforged.neoforge.common.damagesource;

@FunctionalInterface
public interface IReductionFunction {
    float modify(DamageContainer container, float reductionIn);
}
