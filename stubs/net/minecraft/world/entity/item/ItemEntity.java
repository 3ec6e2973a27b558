// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.item.ItemEntity, written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// An item lying in the world.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) { super(entityType, level); }

    public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack) {
        this(EntityType.ITEM, level);
        setPos(posX, posY, posZ);
        setItem(itemStack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
}
