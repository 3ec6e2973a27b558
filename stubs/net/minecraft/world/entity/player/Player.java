// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Player, written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable
    public AbstractContainerMenu containerMenu;
    protected int attackStrengthTicker;

    // The game's constructor also takes the GameProfile, which nothing here has.
    public Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.PLAYER, level);
        setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        setYRot(yRot);
        // The game's Player.createAttributes bases.
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1F);
    }

    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    @Override
    public void tick() {
        attackStrengthTicker++;
        super.tick();
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }

    @Override
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> {
            }
        }
        detectEquipmentUpdates();
    }

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
    }

    public float getAttackStrengthScale(float adjustTicks) {
        return Mth.clamp((attackStrengthTicker + adjustTicks) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }
    /**
     * Sets null here; the game's switches containerMenu back to the player's own inventory menu,
     * which is also where it starts.
     */
    public void closeContainer() { containerMenu = null; }

    // The eyes within the block interaction range (4.5) plus the margin of the block's box.
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Fixed at 4.5; the game reads the player's block interaction range attribute, whose
        // default is 4.5.
        double reach = 4.5 + distance;
        double dx = Math.max(0, Math.max(pos.getX() - getX(), getX() - pos.getX() - 1));
        double dy = Math.max(0, Math.max(pos.getY() - getEyeY(), getEyeY() - pos.getY() - 1));
        double dz = Math.max(0, Math.max(pos.getZ() - getZ(), getZ() - pos.getZ() - 1));
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    // Ammo for a projectile weapon: held first, then the inventory, then a free arrow in creative.
    public ItemStack getProjectile(ItemStack weaponStack) {
        if (!(weaponStack.getItem() instanceof ProjectileWeaponItem weapon)) { return ItemStack.EMPTY; }
        ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, weapon.getSupportedHeldProjectiles());
        if (!held.isEmpty()) { return held; }
        Predicate<ItemStack> supported = weapon.getAllSupportedProjectiles();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (supported.test(stack)) { return stack; }
        }
        return abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }

    public void awardStat(Stat<?> stat, int increment) {
    }
}
