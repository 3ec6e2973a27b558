// Stand-in for the host mod's (SoloCraft) net.solocraft.util.CombatRankHelper.
package net.solocraft.util;

import java.util.function.ToIntFunction;

import net.minecraft.world.entity.Entity;

public class CombatRankHelper {
    // Not in the host: what the stand-in answers (tier 1 = E ... 6 = S); a test may swap it, e.g. for one that throws.
    public static ToIntFunction<Entity> answer = entity -> 1;

    public static int rankOf(Entity entity) { return answer.applyAsInt(entity); }
}
