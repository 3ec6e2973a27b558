package net.taltemex.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.taltemex.HunterRank;
import net.taltemex.compat.HostBridge;

/**
 * Drops the material families of {@link MaterialDropChances} when a mapped mob dies: each family
 * at its chance for the mob's rank, and a run boss at least one for certain.
 */
@EventBusSubscriber(modid = "taltemex")
public final class MaterialDrops {

    private MaterialDrops() {
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) {
            return;
        }
        List<String> families = MaterialDropChances.familiesFor(EntityType.getKey(entity.getType()));
        // An unmapped mob has no families and drops nothing.
        if (families.isEmpty()) {
            return;
        }
        HunterRank rank = HostBridge.rankOf(entity);
        List<Item> candidates = new ArrayList<>();
        boolean dropped = false;
        for (String family : families) {
            // A family without an item at this rank never drops.
            Optional<Item> item = MaterialDropChances.itemFor(family, rank);
            if (item.isEmpty()) {
                continue;
            }
            candidates.add(item.get());
            // nextFloat is in [0, 1), so a chance of 1 always drops and 0 never does.
            if (entity.getRandom().nextFloat() < MaterialDropChances.chanceFor(family, rank)) {
                drop(event, entity, item.get());
                dropped = true;
            }
        }
        // A run boss that rolled nothing still gets one of its families, picked at random.
        if (!dropped && !candidates.isEmpty() && HostBridge.isRunBoss(entity)) {
            drop(event, entity, candidates.get(entity.getRandom().nextInt(candidates.size())));
        }
    }

    private static void drop(LivingDropsEvent event, LivingEntity entity, Item item) {
        event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), new ItemStack(item)));
    }
}
