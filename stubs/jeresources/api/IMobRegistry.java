// Stand-in for the JER API's jeresources.api.IMobRegistry, written from the mod's calls.
package jeresources.api;

import jeresources.api.conditionals.LightLevel;
import jeresources.api.drop.LootDrop;
import net.minecraft.world.entity.LivingEntity;

public interface IMobRegistry {
    void register(LivingEntity entity, LightLevel lightLevel, LootDrop... lootDrops);
}
