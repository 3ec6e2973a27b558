// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.monster.Zombie (named by the mod's drop table docs).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
        // The game's Zombie.createAttributes bases.
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23F);
        getAttribute(Attributes.ARMOR).setBaseValue(2.0);
    }

    public Zombie(Level level) { this(EntityType.ZOMBIE, level); }
}
