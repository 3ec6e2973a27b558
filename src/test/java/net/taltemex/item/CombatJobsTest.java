/*
 * Item registration and combat behaviour are checked by driving a Play level and its server player
 * through hand-written attack, damage, shooting and placement paths that post NeoForge events, so
 * the mod's handlers run as they would in play. Tests spawn targets with zombie(), get
 * reproducible rolls from seeded(), and call armed() before attack() so the swing lands at full
 * charge. They then read the returned DamageContainer, effects, health or item state. JUnit builds
 * a fresh instance per test, so each test gets its own Play and player, and nothing carries over
 * between tests.
 */
package net.taltemex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.solocraft.HostContent;
import net.taltemex.Play;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.init.TalteMexModDataComponents;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.init.TalteMexModMobEffects;
import net.taltemex.init.TalteMexModTabs;
import org.junit.jupiter.api.Test;

class CombatJobsTest {
    /**
     * Index-aligned with PIECES: wear() pairs slot i with name i, so the two arrays must keep the
     * same order and length.
     */
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
    /**
     * hurt() writes the armour cut into this reduction channel. Tests compare getReduction(CUT)
     * with armorCut() to see how much of the cut the mod's handlers left standing, for example 90%
     * under armour pierce.
     */
    private static final DamageContainer.Reduction CUT = DamageContainer.Reduction.ARMOR;
    /**
     * A direct holder built here rather than looked up in the registry. It lets a source carry a
     * shot arrow as its direct entity without resolving a registry key.
     */
    private static final Holder<DamageType> ARROW = Holder.direct(new DamageType("arrow", 0.1F));
    /**
     * The player field below is this Play's own server player, so helpers that take no player act
     * on it.
     */
    private final Play play = new Play();
    private final ServerPlayer player = play.player;

    /**
     * The zombie is added to the level so play.tick reaches it; effects such as bleed only run and
     * expire while it is ticked.
     */
    private Zombie zombie() {
        Zombie z = new Zombie(play.level);
        play.level.addFreshEntity(z);
        return z;
    }

    /**
     * Resolves the key through the level's damage-type registry and throws if it is absent; by
     * becomes both the causing and the direct entity.
     */
    private DamageSource source(ResourceKey<DamageType> key, Entity by) {
        return new DamageSource(play.level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(key), by);
    }

    /**
     * The override makes every getRandom() call on this player draw from one seeded source, so the
     * first roll after creation is fixed for a given seed.
     */
    private ServerPlayer seeded(long seed) {
        RandomSource rolls = RandomSource.create(seed);
        ServerPlayer p = new ServerPlayer(play.level) {
            @Override
            public RandomSource getRandom() { return rolls; }
        };
        play.level.addFreshEntity(p);
        return p;
    }

    // Holds the item and waits out a full charge.
    private Player armed(Player p, String item) {
        // Returns the same player so calls can chain, as in attack(armed(player, ...), z).
        p.setItemInHand(InteractionHand.MAIN_HAND, Play.stack(item, 1));
        play.tick(20);
        return p;
    }

    private static void wear(LivingEntity e, String set) {
        // Builds names such as "bone_helmet_e" from the set prefix and each piece, always at rank
        // e.
        for (int i = 0; i < 4; i++) e.setItemSlot(ARMOR[i], Play.stack(set + "_" + PIECES[i] + "_e", 1));
    }

    // CombatRules.getDamageAfterAbsorb: what armour takes off a hit.
    private static float armorCut(LivingEntity t, float d) {
        float a = (float) t.getAttributeValue(Attributes.ARMOR), tough = (float) t.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        // Worked case: armour 10, toughness 0, damage 6 gives 6/2 = 3, then 10 - 3 = 7, which is
        // kept between 10*0.2 = 2 and 20, so 6 * 7 / 25 = 1.68 is removed.
        return d * Math.min(Math.max(a - d / (2F + tough / 4F), a * 0.2F), 20F) / 25F;
    }

    // LivingEntity.hurt under NeoForge: incoming event, a player's armour wear and the armour cut, Pre, health, Post.
    private static DamageContainer hurt(LivingEntity t, DamageSource s, float d) {
        DamageContainer c = new DamageContainer(s, d);
        // A cancelled incoming event returns the container untouched, so neither wear, cut nor
        // health change follows.
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(t, c)).isCanceled()) return c;
        // Sources tagged to bypass armour skip both the armour wear and the cut.
        if (!s.is(DamageTypeTags.BYPASSES_ARMOR)) {
            for (EquipmentSlot slot : ARMOR) {
                if (t instanceof Player && t.getItemBySlot(slot).getItem() instanceof ArmorItem) {
                    // Only players wear their armour, each ArmorItem piece by (int)(d/4) with a
                    // floor of 1: 40 damage gives 10, 3 damage gives 1. The original d is used,
                    // not the damage left after the incoming event.
                    t.getItemBySlot(slot).hurtAndBreak(Math.max(1, (int) (d / 4F)), t, slot);
                }
            }
            // The cut is taken from getNewDamage(), so a change made by an incoming-event handler
            // feeds into the armour formula.
            c.setReduction(CUT, armorCut(t, c.getNewDamage()));
        }
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(t, c));
        // Health is set directly, with no invulnerability window, so back-to-back hurts in one
        // test all land.
        t.setHealth(t.getHealth() - c.getNewDamage());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(t, c));
        return c;
    }

    // Player.attack: the attack event, charge-scaled damage, the hit, then the weapon's hurtEnemy.
    private DamageContainer attack(Player p, LivingEntity t) {
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(p, t));
        // The scale runs from 0 to 1 with ticks since the last swing. The factor 0.2 + f*f*0.8
        // gives full damage at f = 1 and one fifth at f = 0.
        float f = p.getAttackStrengthScale(0.5F);
        float d = (float) p.getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + f * f * 0.8F);
        // Resetting here means a second attack without ticking in between is a weak swing, which
        // softSwingNeitherBleedsNorStaggers relies on.
        p.resetAttackStrengthTicker();
        ItemStack weapon = p.getMainHandItem();
        DamageContainer c = hurt(t, source(DamageTypes.PLAYER_ATTACK, p), d);
        // postHurtEnemy runs only when hurtEnemy reports a hit, after the target's health has
        // already changed.
        if (weapon.hurtEnemy(t, p)) weapon.postHurtEnemy(t, p);
        return c;
    }

    // Draws the bow fully with arrows in the inventory and lets go; returns the arrow it shot.
    private AbstractArrow shoot(String bow) {
        player.setItemInHand(InteractionHand.MAIN_HAND, Play.stack(bow, 1));
        // Slot 9 is outside the hotbar; four arrows are enough for the single shot.
        player.getInventory().items.set(9, new ItemStack(Items.ARROW, 4));
        ItemStack held = player.getMainHandItem();
        held.use(play.level, player, InteractionHand.MAIN_HAND);
        // Ticks exactly the bow's own draw time, so the release counts as a full draw for that
        // bow.
        play.tick(((HunterBowItem) held.getItem()).drawTicks());
        player.releaseUsingItem();
        // The reduce keeps the last arrow in entity iteration order and throws if none was
        // spawned, so a release that shoots nothing fails the test here.
        return (AbstractArrow) StreamSupport.stream(play.level.getAllEntities().spliterator(), false)
                .filter(e -> e instanceof AbstractArrow).reduce((a, b) -> b).orElseThrow();
    }

    // The player places the held block item into the empty cell it aims at.
    private void place(ItemStack stack, BlockPos pos) {
        // The hit is on the UP face of pos itself, and the cell is empty, so the block goes into
        // pos rather than the cell above.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        ((BlockItem) stack.getItem()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), Direction.UP, pos, false)));
    }

    private static ItemStack broken(ItemStack stack) {
        // One point short of the maximum leaves the stack intact but at its last durability point,
        // which the tests treat as the broken state.
        stack.setDamageValue(stack.getMaxDamage() - 1);
        return stack;
    }

    @Test
    void itemsAreRegisteredAndTheTabsShowThemInOrder() {
        // Each pair is the expected first and last item of the tab at the same index in tabs and
        // sizes.
        String[][] firstLast = {{"mana_pylon", "crystal_alloy_s"}, {"leather_e", "gem_shard_s"},
                {"crystal_alloy_dagger_blade_e", "bone_boots_plate_s"}, {"crystal_alloy_dagger_e", "bone_boots_s"}};
        int[] sizes = {28, 36, 168, 156};
        List<CreativeModeTab> tabs = List.of(TalteMexModTabs.FORGEWORKS.get(), TalteMexModTabs.MATERIALS.get(),
                TalteMexModTabs.COMPONENTS.get(), TalteMexModTabs.COMBAT.get());
        List<Item> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CreativeModeTab tab = tabs.get(i);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.of(), false, play.level.registryAccess()));
            List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
            // Forgeworks at 28 means no name fell back to the leftover sweep.
            assertEquals(sizes[i], items.size());
            // Order matters as well as count: the first and last display items must match exactly.
            assertEquals(Play.item(firstLast[i][0]), items.get(0));
            assertEquals(Play.item(firstLast[i][1]), items.get(items.size() - 1));
            // Every tab after the first names only the tab before it, which fixes the tab order.
            if (i > 0) assertEquals(List.of(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tabs.get(i - 1))), tab.getTabsBefore());
            shown.addAll(items);
        }
        // Index 238 is the seventh item of the combat tab, the first three tabs holding 28 + 36 +
        // 168 items.
        assertEquals(Play.item("crystal_alloy_sword_e"), shown.get(28 + 36 + 168 + 6));
        // No item shows twice across the four tabs, and with the next check every registered item
        // appears in exactly one of them.
        assertEquals(shown.size(), new HashSet<>(shown).size());
        assertEquals(TalteMexModItems.REGISTRY.getEntries().size(), shown.size());
        Object[][] classes = {{"handle_c", Item.class}, {"processing_knife_c", ProcessingKnifeItem.class},
                {"horn_dagger_c", HunterMeleeItem.class}, {"crystal_alloy_bow_c", HunterBowItem.class},
                {"fang_bow_c", FangBowItem.class}, {"horn_bow_c", HornBowItem.class}, {"bone_bow_c", BoneBowItem.class},
                {"crystal_alloy_boots_c", CrystalAlloyArmorItem.class}, {"carapace_boots_c", CarapaceArmorItem.class},
                {"bone_boots_c", BoneArmorItem.class}};
        // assertSame on the class demands the exact type, so a subclass would fail.
        for (Object[] c : classes) assertSame(c[1], Play.item((String) c[0]).getClass(), (String) c[0]);
        HunterMeleeItem dagger = (HunterMeleeItem) Play.item("horn_dagger_c");
        assertSame(WeaponMaterial.HORN, dagger.material());
        // The dagger's first attack modifier must be 8.0 * 0.95 - 1.0 = 6.6.
        assertEquals(8.0 * 0.95 - 1.0, new ItemStack(dagger).getAttributeModifiers().modifiers().get(0).modifier().amount(), 1e-9);
        assertEquals(3, ((ProcessingKnifeItem) Play.item("processing_knife_c")).tier());
        ItemStack knife = Play.stack("processing_knife_c", 1), boots = Play.stack("crystal_alloy_boots_c", 1);
        // Knife durability 1152, boots 13 * 31 = 403, and both stack to 1.
        assertEquals(List.of(1152, 1, 13 * 31, 1), List.of(knife.getMaxDamage(), knife.getMaxStackSize(), boots.getMaxDamage(), boots.getMaxStackSize()));
    }

    @Test
    void armourPierce() {
        Zombie z = zombie();
        z.getAttribute(Attributes.ARMOR).setBaseValue(10);
        // Armour 10 makes the pierce visible: the charged fang sword's cut must be 90% of the
        // plain one, such as 1.68 * 0.9 = 1.512 for a hit of 6.
        DamageContainer c = attack(armed(player, "fang_sword_e"), z);
        assertEquals(armorCut(z, c.getOriginalDamage()) * 0.9F, c.getReduction(CUT), 1e-4);
        // One landed hit costs the sword one durability point.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        AbstractArrow arrow = shoot("fang_bow_e");
        // A fang-bow arrow as the direct entity gets the same 90% cut as the sword.
        assertEquals(armorCut(z, 6F) * 0.9F, hurt(z, new DamageSource(ARROW, arrow, player), 6F).getReduction(CUT), 1e-4);
        ItemStack sword = broken(armed(player, "fang_sword_e").getMainHandItem());
        c = attack(player, z);
        // At its last durability point the sword no longer pierces, the hit does not break it
        // further, and it stays in the hand.
        assertEquals(armorCut(z, c.getOriginalDamage()), c.getReduction(CUT), 1e-4);
        assertEquals(sword.getMaxDamage() - 1, sword.getDamageValue());
        assertSame(sword, player.getMainHandItem());
    }

    @Test
    void pierceRidesOnlyTheWieldersOwnAttack() {
        Zombie wielder = zombie(), z = zombie();
        z.getAttribute(Attributes.ARMOR).setBaseValue(10);
        wielder.setItemSlot(EquipmentSlot.MAINHAND, Play.stack("fang_sword_e", 1));
        // A mob holding the fang sword pierces with its own MOB_ATTACK hit.
        assertEquals(armorCut(z, 6F) * 0.9F, hurt(z, source(DamageTypes.MOB_ATTACK, wielder), 6F).getReduction(CUT), 1e-4);
        // Damage of the bleed type from the same wielder keeps the full cut, so bleed ticks are
        // not pierced.
        assertEquals(armorCut(z, 6F), hurt(z, source(Bleed.DAMAGE_TYPE, wielder), 6F).getReduction(CUT), 1e-4);
    }

    @Test
    void bleed() {
        // Seed 4985 rolls 0.067 first, under gem E's 0.15 chance; seed 5982 rolls 0.978.
        Player p = armed(seeded(4985), "gem_sword_e");
        Zombie z = zombie(), boned = zombie(), lucky = zombie();
        attack(p, z);
        // Gem sword rank e bleeds for 80 ticks.
        assertEquals(80, z.getEffect(TalteMexModMobEffects.BLEED).getDuration());
        float health = z.getHealth(), perSecond = (float) p.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.15F;
        play.tick(80);
        // Over 80 ticks the wound deals four hits of 15% of the attacker's attack damage, one each
        // 20 ticks, and the effect then expires.
        assertEquals(health - 4 * perSecond, z.getHealth(), 1e-4);
        assertNull(z.getEffect(TalteMexModMobEffects.BLEED));
        assertTrue(z.getLastDamageSource().is(Bleed.DAMAGE_TYPE));
        // Bleed damage is credited to the attacking player, not left without a source entity.
        assertSame(p, z.getLastDamageSource().getEntity());
        wear(boned, "bone");
        attack(armed(seeded(4985), "gem_sword_e"), boned);
        // A full bone set halves the bleed to 40 ticks.
        assertEquals(40, boned.getEffect(TalteMexModMobEffects.BLEED).getDuration());
        attack(armed(seeded(5982), "gem_sword_e"), lucky);
        // Seed 5982 misses the chance, so no bleed is applied.
        assertNull(lucky.getEffect(TalteMexModMobEffects.BLEED));
    }

    @Test
    void softSwingNeitherBleedsNorStaggers() {
        Zombie z = zombie();
        Player p = seeded(4985);
        // No tick after equipping, so the swing is below full charge.
        p.setItemInHand(InteractionHand.MAIN_HAND, Play.stack("gem_sword_e", 1));
        attack(p, z);
        player.setItemInHand(InteractionHand.MAIN_HAND, Play.stack("horn_sword_e", 1));
        attack(player, z);
        // With the same winning seed as in bleed(), the weak gem swing still applies no bleed, and
        // the weak horn swing no slowness.
        assertNull(z.getEffect(TalteMexModMobEffects.BLEED));
        assertNull(z.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void aRunningWoundYieldsOnlyToItsOwnerOrAnEqualRate() {
        Zombie z = zombie();
        Player owner = seeded(1), other = seeded(2);
        Bleed.apply(z, owner, 2F, 40);
        // A wound from another player at a lower rate (1 against 2) leaves the running wound and
        // its 40 ticks as they are.
        Bleed.apply(z, other, 1F, 40);
        assertEquals(40, z.getEffect(TalteMexModMobEffects.BLEED).getDuration());
        Bleed.apply(z, owner, 1F, 30);
        // The owner's own reapplication is accepted, giving 60 ticks.
        assertEquals(60, z.getEffect(TalteMexModMobEffects.BLEED).getDuration());
        float health = z.getHealth();
        play.tick(1);
        // The next tick deals 1, the rate the owner just set.
        assertEquals(health - 1F, z.getHealth(), 1e-4);
        Bleed.apply(z, other, 1F, 40);
        // Another player at an equal rate takes the wound over, with 80 ticks, and the following
        // damage is credited to them.
        assertEquals(80, z.getEffect(TalteMexModMobEffects.BLEED).getDuration());
        play.tick(1);
        assertSame(other, z.getLastDamageSource().getEntity());
    }

    @Test
    void marrow() {
        Zombie z = zombie();
        z.setHealth(4F);
        armed(player, "bone_sword_e").setHealth(10F);
        attack(player, z);
        // The bone sword heals 5% of the damage dealt, capped by the target's remaining 4 health:
        // 10 + 0.2.
        assertEquals(10F + 4F * 0.05F, player.getHealth(), 1e-4);
        Zombie full = zombie();
        armed(player, "bone_bow_e").setHealth(10F);
        DamageContainer c = attack(player, full);
        // A bone bow swung in melee heals 5% of the damage that landed on a full-health zombie.
        assertEquals(10F + c.getNewDamage() * 0.05F, player.getHealth(), 1e-4);
    }

    @Test
    void stagger() {
        Zombie z = zombie(), shot = zombie();
        attack(armed(player, "horn_sword_a"), z);
        MobEffectInstance slow = z.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        // Horn sword rank a staggers with slowness amplifier 1 for 36 ticks.
        assertEquals(List.of(36, 1), List.of(slow.getDuration(), slow.getAmplifier()));
        hurt(shot, new DamageSource(ARROW, shoot("horn_bow_c"), player), 6F);
        slow = shot.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        // An arrow from a horn bow at rank c gives a milder slowness, amplifier 0 for 28 ticks.
        assertEquals(List.of(28, 0), List.of(slow.getDuration(), slow.getAmplifier()));
    }

    @Test
    void hunterBows() {
        AbstractArrow arrow = shoot("fang_bow_c");
        // Fang bow rank c sets the arrow's base damage to 2.25 * 0.95.
        assertEquals(2.25 * 0.95, arrow.getBaseDamage(), 1e-6);
        // The pierce share is stored on the arrow's persistent data, 0.16 for this bow.
        assertEquals(0.16F, arrow.getPersistentData().getFloat(ArmorPiercing.ARROW_KEY), 1e-6);
        ItemStack bow = player.getMainHandItem();
        // One shot costs the bow one durability point.
        assertEquals(1, bow.getDamageValue());
        List<Component> lines = new ArrayList<>();
        bow.getItem().appendHoverText(bow, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        String row = " attribute.modifier.equals.0";
        // Components render as their keys here. The three identical rows are the bow's main-hand
        // modifier lines.
        assertEquals(List.of("tooltip.taltemex.bow_rank", "tooltip.taltemex.armor_pierce", "", "item.modifiers.mainhand", row, row, row),
                lines.stream().map(Component::getString).toList());
        bow.setDamageValue(bow.getMaxDamage() - 3);
        bow.hurtAndBreak(10, player, EquipmentSlot.MAINHAND);
        // 10 points of wear with only 3 left stops at the last point instead of breaking the bow.
        assertEquals(bow.getMaxDamage() - 1, bow.getDamageValue());
        assertSame(bow, player.getMainHandItem());
        assertEquals(1, bow.getCount());
        // A bow at its last point refuses to start drawing.
        assertEquals(InteractionResult.FAIL, bow.use(play.level, player, InteractionHand.MAIN_HAND).getResult());
        assertFalse(player.isUsingItem());
    }

    @Test
    void crystalAlloyArmour() {
        ItemStack chest = Play.stack("crystal_alloy_chestplate_c", 1);
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        assertEquals(10.0, player.getAttributeValue(Attributes.ARMOR), 1e-9);
        // One crystal alloy chestplate at rank c gives 10 armour and 3 toughness.
        assertEquals(3.0, player.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-9);
        DamageSource mob = source(DamageTypes.MOB_ATTACK, zombie());
        hurt(player, mob, 40F);
        // A 40 hit leaves the chestplate at damage value 9.
        assertEquals(9, chest.getDamageValue());
        chest.setDamageValue(chest.getMaxDamage() - 3);
        hurt(player, mob, 40F);
        // Near its end the chestplate stops one short of its maximum and stays worn as a single
        // item.
        assertEquals(chest.getMaxDamage() - 1, chest.getDamageValue());
        assertSame(chest, player.getItemBySlot(EquipmentSlot.CHEST));
        assertEquals(1, chest.getCount());
    }

    @Test
    void theBreakIsAnnouncedOnce() {
        ItemStack chest = Play.stack("crystal_alloy_chestplate_c", 1);
        chest.setDamageValue(chest.getMaxDamage() - 3);
        List<Item> told = new ArrayList<>();
        chest.hurtAndBreak(20, play.level, player, told::add);
        chest.hurtAndBreak(20, play.level, player, told::add);
        // The break callback fires only on the first wear that reaches the last point; the second
        // call adds nothing.
        assertEquals(List.of(chest.getItem()), told);
        List<Component> lines = new ArrayList<>();
        chest.getItem().appendHoverText(chest, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // A broken piece's tooltip is reduced to the single broken line.
        assertEquals(List.of("tooltip.taltemex.broken"), lines.stream().map(Component::getString).toList());
    }

    @Test
    void carapaceArmour() {
        player.setItemSlot(EquipmentSlot.CHEST, Play.stack("carapace_chestplate_e", 1));
        // One carapace chestplate at rank e gives 0.34 knockback resistance and 3.5% less speed
        // from the base 0.1.
        assertEquals(0.34, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-9);
        assertEquals(0.1 * (1 - 0.035), player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        wear(player, "carapace");
        assertEquals(1.0, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-9);
        // The full set reaches knockback resistance 1.0 and a 10% speed loss.
        assertEquals(0.1 * 0.9, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
    }

    @Test
    void boneArmour() {
        player.setHealth(10F);
        player.setItemSlot(EquipmentSlot.CHEST, Play.stack("bone_chestplate_e", 1));
        player.heal(4F);
        // One bone chestplate raises healing by 2.5%, so 4 heals 4.1.
        assertEquals(10F + 4F * 1.025F, player.getHealth(), 1e-4);
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100));
        wear(player, "bone");
        // Completing the set clears poison and wither already running.
        assertFalse(player.hasEffect(MobEffects.POISON) || player.hasEffect(MobEffects.WITHER));
        // Poison added to a full bone set is refused and never applied.
        assertFalse(player.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
        assertFalse(player.hasEffect(MobEffects.POISON));
        player.addEffect(new MobEffectInstance(HostContent.BLEED, 100));
        // The host's bleed is halved by the set, 100 ticks becoming 50.
        assertEquals(50, player.getEffect(HostContent.BLEED).getDuration());
    }

    @Test
    void aBrokenBonePieceBreaksTheSet() {
        wear(player, "bone");
        broken(player.getItemBySlot(EquipmentSlot.HEAD));
        // With one piece broken the set bonus is gone and poison applies again.
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
        player.setHealth(10F);
        player.heal(4F);
        // Healing counts only the three intact pieces: 2.5% + 2.5% + 1.5%, so 4 heals 4.26.
        assertEquals(10F + 4F * (1F + 0.025F + 0.025F + 0.015F), player.getHealth(), 1e-4);
    }

    @Test
    void brokenGearLosesItsModifiers() {
        for (String name : List.of("fang_sword_c", "bone_bow_c", "crystal_alloy_helmet_c")) {
            ItemStack stack = Play.stack(name, 1);
            assertFalse(stack.getAttributeModifiers().modifiers().isEmpty(), name);
            // A sword, a bow and a helmet each lose every attribute modifier once broken.
            assertTrue(broken(stack).getAttributeModifiers().modifiers().isEmpty(), name);
        }
        player.setItemSlot(EquipmentSlot.HEAD, broken(Play.stack("crystal_alloy_helmet_c", 1)));
        // A worn broken helmet adds no armour.
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR), 1e-9);
    }

    @Test
    void manaPylonItemCarriesMana() {
        BlockPos pos = new BlockPos(0, 64, 0), next = new BlockPos(4, 64, 0);
        place(Play.stack("mana_pylon", 1), pos);
        ((ManaPylonTileEntity) play.level.getBlockEntity(pos)).setMana(1234);
        // Breaking the block drops the pylon as an item entity; findFirst takes the first one, so
        // the test expects it to be the only item dropped.
        play.breakBlock(pos);
        ItemStack drop = StreamSupport.stream(play.level.getAllEntities().spliterator(), false)
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).findFirst().orElseThrow();
        // The 1234 mana set on the block entity is carried on the dropped stack's stored-mana
        // component.
        assertEquals(1234, drop.get(TalteMexModDataComponents.STORED_MANA.get()));
        place(drop, next);
        // Placing the dropped stack elsewhere gives the new pylon the same 1234 mana.
        assertEquals(1234, ((ManaPylonTileEntity) play.level.getBlockEntity(next)).storedMana());
    }
}
