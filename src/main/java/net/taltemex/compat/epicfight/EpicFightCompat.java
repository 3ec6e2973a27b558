package net.taltemex.compat.epicfight;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.UseAnim;
import net.neoforged.bus.api.IEventBus;
import net.taltemex.TalteMexMod;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.ex_cap.data.Moveset;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.registry.deferred.ItemPresetRegister;
import yesman.epicfight.registry.deferred.holders.DeferredWeapon;
import yesman.epicfight.registry.entries.EpicFightProviderConditionals;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.registry.entries.EpicFightSounds;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

/**
 * The Epic Fight weapon type of the bone bow.
 *
 * <p>It fights with the dagger movesets, one-handed and dual, and both switch to Epic Fight's bow
 * aim and shot animations while a bow is being drawn.
 */
public final class EpicFightCompat {

    /**
     * Nothing here reaches a registry until register passes the mod bus to this register.
     */
    private static final ItemPresetRegister PRESETS = ItemPresetRegister.create("taltemex");

    /**
     * The builder runs inside the supplier, so the Epic Fight classes it names are only touched
     * when the weapon is built.
     */
    public static final DeferredWeapon BONE_BOW = PRESETS.registerWeapon("bone_bow", () -> {
        WeaponCapability.Builder weaponBuilder = WeaponCapability.builder().category(CapabilityItem.WeaponCategories.DAGGER)
                .hitSound(EpicFightSounds.BLADE_HIT).swingSound(EpicFightSounds.WHOOSH_SMALL).collider(ColliderPreset.DAGGER)
                .zoomInType(CapabilityItem.ZoomInType.USE_TICK)
                .setTierValues(0.0D, 0.0D, 0.0D, 0.0D);

        // Both styles wrap their moveset in drawsAsBow, so aiming behaves the same one-handed and
        // dual.
        return weaponBuilder
                // One hand: the dagger combo with Eviscerate as the innate skill.
                .addMoveset(CapabilityItem.Styles.ONE_HAND, drawsAsBow(Moveset.builder()
                        .addComboAttacks(Animations.DAGGER_AUTO1, Animations.DAGGER_AUTO2, Animations.DAGGER_AUTO3,
                                Animations.DAGGER_DASH, Animations.DAGGER_AIR_SLASH)
                        .addMountAttacks(Animations.SWORD_MOUNT_ATTACK)
                        .addInnateSkill((itemstack, player) -> EpicFightSkills.EVISCERATE.get())))
                // Two hands: the dual dagger combo and stances with Blade Rush as the innate skill.
                .addMoveset(CapabilityItem.Styles.TWO_HAND, drawsAsBow(Moveset.builder()
                        .addComboAttacks(Animations.DAGGER_DUAL_AUTO1, Animations.DAGGER_DUAL_AUTO2, Animations.DAGGER_DUAL_AUTO3,
                                Animations.DAGGER_DUAL_AUTO4, Animations.DAGGER_DUAL_DASH, Animations.DAGGER_DUAL_AIR_SLASH)
                        .addMountAttacks(Animations.SWORD_MOUNT_ATTACK)
                        .addLivingMotionsRecursive(Animations.BIPED_HOLD_DUAL_WEAPON,
                                LivingMotions.IDLE, LivingMotions.KNEEL, LivingMotions.WALK, LivingMotions.CHASE,
                                LivingMotions.SNEAK, LivingMotions.SWIM, LivingMotions.FLOAT, LivingMotions.FALL)
                        .addLivingMotionModifier(LivingMotions.RUN, Animations.BIPED_RUN_DUAL)
                        .addInnateSkill((itemstack, player) -> EpicFightSkills.BLADE_RUSH.get())))
                .addConditionals(EpicFightProviderConditionals.DUAL_DAGGERS, EpicFightProviderConditionals.DEFAULT_1H_WIELD_STYLE)
                .addTag(ResourceLocation.fromNamespaceAndPath("taltemex", "bone_bow"));
    });

    private EpicFightCompat() {}

    /** Register the deferred contents onto the mod bus. */
    public static void register(IEventBus modBus) {
        // The bone bow weapon type exists only once this has run on the mod bus.
        PRESETS.register(modBus);
        TalteMexMod.LOGGER.info("Epic Fight found: registering the taltemex:bone_bow weapon type.");
    }

    /** Adds the bow aim and shot animations to a moveset, and reports AIM while the holder draws a bow. */
    private static Moveset.Builder drawsAsBow(Moveset.Builder moveset) {
        // The predicate returns AIM while the holder uses any item with the BOW use animation, not
        // only the bone bow. Otherwise it returns null, leaving the normal motion. The hand
        // argument is ignored, and the casts expect the patch to wrap a LivingEntity.
        return moveset.addLivingMotionModifier(LivingMotions.AIM, Animations.BIPED_BOW_AIM)
                .addLivingMotionModifier(LivingMotions.SHOT, Animations.BIPED_BOW_SHOT)
                .setMotionPredicate(
                        (entitypatch, hand) -> ((LivingEntity) entitypatch.getOriginal()).isUsingItem()
                                && ((LivingEntity) entitypatch.getOriginal()).getUseItem().getUseAnimation() == UseAnim.BOW
                                ? LivingMotions.AIM : null);
    }
}
