// Stand-in for JER's jeresources.compatibility.api.MobRegistryImpl: keeps every registered mob with its drops.
package jeresources.compatibility.api;

import java.util.ArrayList;
import java.util.List;

import jeresources.api.IMobRegistry;
import jeresources.api.conditionals.LightLevel;
import jeresources.api.drop.LootDrop;
import net.minecraft.world.entity.LivingEntity;

public class MobRegistryImpl implements IMobRegistry {
    public record Entry(LivingEntity entity, LightLevel lightLevel, List<LootDrop> drops) {
    }

    public final List<Entry> entries = new ArrayList<>();

    @Override
    public void register(LivingEntity entity, LightLevel lightLevel, LootDrop... lootDrops) {
        entries.add(new Entry(entity, lightLevel, List.of(lootDrops)));
    }
}
