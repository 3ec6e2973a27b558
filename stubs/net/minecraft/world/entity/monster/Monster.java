// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.monster.Monster, written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> entityType, Level level) { super(entityType, level); }
}
