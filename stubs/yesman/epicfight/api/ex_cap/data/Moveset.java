// Stand-in for Epic Fight's yesman.epicfight.api.ex_cap.data.Moveset: a style's attacks, motions and innate skill, built from the calls.
package yesman.epicfight.api.ex_cap.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public record Moveset(List<StaticAnimation> comboAttacks, List<StaticAnimation> mountAttacks,
        Map<LivingMotion, StaticAnimation> livingMotionModifiers,
        BiFunction<ItemStack, PlayerPatch<?>, Skill> innateSkill,
        BiFunction<LivingEntityPatch<?>, InteractionHand, LivingMotion> motionPredicate) {

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<StaticAnimation> comboAttacks = new ArrayList<>();
        private final List<StaticAnimation> mountAttacks = new ArrayList<>();
        private final Map<LivingMotion, StaticAnimation> livingMotionModifiers = new LinkedHashMap<>();
        private BiFunction<ItemStack, PlayerPatch<?>, Skill> innateSkill;
        private BiFunction<LivingEntityPatch<?>, InteractionHand, LivingMotion> motionPredicate;

        public Builder addComboAttacks(StaticAnimation... animations) {
            comboAttacks.addAll(List.of(animations));
            return this;
        }

        public Builder addMountAttacks(StaticAnimation... animations) {
            mountAttacks.addAll(List.of(animations));
            return this;
        }

        public Builder addLivingMotionModifier(LivingMotion motion, StaticAnimation animation) {
            livingMotionModifiers.put(motion, animation);
            return this;
        }

        public Builder addLivingMotionsRecursive(StaticAnimation animation, LivingMotion... motions) {
            for (LivingMotion motion : motions) { livingMotionModifiers.put(motion, animation); }
            return this;
        }

        public Builder addInnateSkill(BiFunction<ItemStack, PlayerPatch<?>, Skill> skill) {
            innateSkill = skill;
            return this;
        }

        public Builder setMotionPredicate(BiFunction<LivingEntityPatch<?>, InteractionHand, LivingMotion> predicate) {
            motionPredicate = predicate;
            return this;
        }

        public Moveset build() {
            return new Moveset(List.copyOf(comboAttacks), List.copyOf(mountAttacks), Map.copyOf(livingMotionModifiers),
                    innateSkill, motionPredicate);
        }
    }
}
