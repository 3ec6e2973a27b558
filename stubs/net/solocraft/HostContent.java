// Stand-in for the host mod's (SoloCraft) registrations: only the content this mod's code and shipped data name,
// registered as the host does before this mod loads. The launcher loads it in its bootstrap.
package net.solocraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.solocraft.dungeon.DungeonScalableEntity;

public final class HostContent {
    // Mana crystals, in the sololeveling:mana_crystals tag (stubs/data); the rank is the path's suffix.
    public static final Item MANA_CRYSTAL_E = item("mana_crystal_e", new Item(new Item.Properties()));
    public static final Item MANA_CRYSTAL_C = item("mana_crystal_c", new Item(new Item.Properties()));
    public static final Item MANA_CRYSTAL_S = item("mana_crystal_s", new Item(new Item.Properties()));
    public static final Item MANA_CRYSTAL = item("mana_crystal", new Item(new Item.Properties()));
    // A piece of the host's gear, damageable.
    public static final Item HUNTER_DAGGER = item("hunter_dagger", new Item(new Item.Properties().durability(250)));

    /** A dungeon monster of the host. */
    public static class Warg extends Monster implements DungeonScalableEntity {
        public Warg(EntityType<? extends Warg> type, Level level) { super(type, level); }
    }

    public static final EntityType<Warg> WARG = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("warg"),
            EntityType.Builder.<Warg>of(Warg::new, MobCategory.MONSTER).build("warg"));

    public static final Holder<MobEffect> BLEED = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id("bleed"),
            new MobEffect(MobEffectCategory.HARMFUL, 0x8A0303) { });

    private HostContent() { }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("sololeveling", path);
    }

    private static Item item(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id(path), item);
    }
}
