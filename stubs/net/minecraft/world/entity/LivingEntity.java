// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.LivingEntity, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

// Health, attributes, effects, equipment and item use. Combat (damage events, death, drops) is posted by the caller.
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    @Nullable
    private DamageSource lastDamageSource;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
        health = getMaxHealth();
    }

    public AttributeMap getAttributes() { return attributes; }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    // NeoForge's LivingHealEvent may change or cancel the amount first.
    public void heal(float healAmount) {
        LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, healAmount));
        float amount = event.isCanceled() ? 0.0F : event.getAmount();
        if (amount > 0.0F && getHealth() > 0.0F) { setHealth(getHealth() + amount); }
    }

    // Plain: no armour, no invulnerability ticks, no events (callers post those as the game does).
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) { return false; }
        lastDamageSource = source;
        setHealth(getHealth() - amount);
        return true;
    }

    @Nullable
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    @Override
    public void baseTick() {
        super.baseTick();
        tickEffects();
    }

    @Override
    public void tick() {
        super.tick();
        detectEquipmentUpdates();
        updatingUsingItem();
    }

    /**
     * Unlike the game with NeoForge, an effect that runs out is removed without posting
     * MobEffectEvent.Expired. The update callback handed to tick does nothing.
     */
    protected void tickEffects() {
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.tick(this, () -> {}) && activeEffects.get(effect) == instance
                    && !level().isClientSide()) {
                activeEffects.remove(effect);
                onEffectRemoved(instance);
            }
        }
    }

    public boolean addEffect(MobEffectInstance effectInstance) { return addEffect(effectInstance, null); }

    // NeoForge asks MobEffectEvent.Applicable first.
    public boolean addEffect(MobEffectInstance effectInstance, @Nullable Entity entity) {
        if (!NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effectInstance, entity)).getApplicationResult()) {
            return false;
        }
        // The game with NeoForge also posts MobEffectEvent.Added at this point, and this stub does
        // not.
        MobEffectInstance old = activeEffects.get(effectInstance.getEffect());
        boolean changed = false;
        if (old == null) {
            activeEffects.put(effectInstance.getEffect(), effectInstance);
            effectInstance.getEffect().value().addAttributeModifiers(attributes, effectInstance.getAmplifier());
            changed = true;
        } else if (old.update(effectInstance)) {
            old.getEffect().value().removeAttributeModifiers(attributes);
            old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
            changed = true;
        }
        effectInstance.onEffectStarted(this);
        return changed;
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }

    /**
     * The game with NeoForge first posts MobEffectEvent.Remove, which can cancel the removal. This
     * stub posts nothing.
     */
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance == null) {
            return false;
        }
        onEffectRemoved(instance);
        return true;
    }

    protected void onEffectRemoved(MobEffectInstance effectInstance) {
        effectInstance.getEffect().value().removeAttributeModifiers(attributes);
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm getMainArm();

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public boolean hasInfiniteMaterials() { return false; }

    /**
     * Empty here, while the game broadcasts an entity event for the break.
     */
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
    }

    // The game does this each tick; setItemSlot calls it too so a change is seen at once. Posts
    // LivingEquipmentChangeEvent and moves the stacks' attribute modifiers.
    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack from = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack to = getItemBySlot(slot);
            if (ItemStack.matches(from, to)) { continue; }
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, to));
            if (!from.isEmpty()) {
                // The game skips an attribute with no instance on this entity, but here a null
                // instance is not checked, on removal or on adding.
                from.forEachModifier(slot, (attribute, modifier) -> attributes.getInstance(attribute).removeModifier(modifier));
            }
            if (!to.isEmpty()) {
                to.forEachModifier(slot, (attribute, modifier) -> {
                    AttributeInstance instance = attributes.getInstance(attribute);
                    instance.removeModifier(modifier.id());
                    instance.addTransientModifier(modifier);
                });
            }
            lastEquipment.put(slot, to.copy());
        }
    }

    /**
     * NeoForge's LivingEntityUseItemEvent.Start, which can change or cancel the duration, is not
     * posted here.
     */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    /**
     * The game also calls the item's onUseTick and posts NeoForge's use-tick event. It does not
     * finish items that are used on release, and it posts the finish event. This stub does none of
     * these.
     */
    protected void updatingUsingItem() {
        if (!isUsingItem()) { return; }
        ItemStack held = getItemInHand(usedHand);
        if (!ItemStack.isSameItem(held, useItem)) {
            stopUsingItem();
            return;
        }
        useItem = held;
        if (--useItemRemaining == 0 && !level().isClientSide()) {
            setItemInHand(usedHand, useItem.finishUsingItem(level(), this));
            stopUsingItem();
        }
    }

    /**
     * NeoForge's LivingEntityUseItemEvent.Stop, which can cancel the release, is not posted here.
     */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) { useItem.releaseUsing(level(), this, getUseItemRemainingTicks()); }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - getUseItemRemainingTicks() : 0;
    }
}
