package net.taltemex.compat;

import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.taltemex.HunterRank;
import net.taltemex.TalteMexMod;
import net.solocraft.client.gui.system.SystemGuiSounds;
import net.solocraft.dungeon.DungeonScalableEntity;
import net.solocraft.util.CombatRankHelper;

/**
 * The gateway to Solo Leveling (SoloCraft): host-mob checks, rank reads, run bosses and the GUI
 * sounds.
 *
 * <p>Each host call degrades instead of crashing: the first failure to reach a host class is logged
 * once, and the matching feature falls back or goes quiet for the rest of the session.
 */
public final class HostBridge {

    /**
     * The registry namespace of the host's entities.
     */
    public static final String HOST = "sololeveling";

    /**
     * Cleared the first time {@code CombatRankHelper.rankOf} fails, so the failure is logged once and
     * ranks come from the health estimate afterwards.
     */
    private static boolean rankAvailable = true;

    /**
     * Persistent-data key carrying the rank our own spawning gave a mob.
     */
    public static final String EXPANSION_RANK_TAG = "slr_procedural_mob_rank";

    private HostBridge() {}

    /**
     * {@code true} when this entity is registered under the host's namespace.
     */
    public static boolean isHostMob(Entity entity) {
        // A null entity is never a host mob.
        if (entity == null) {
            return false;
        }
        ResourceLocation id = EntityType.getKey(entity.getType());
        return id != null && HOST.equals(id.getNamespace());
    }

    /**
     * The host's rank for this entity, with the expansion bridge in front.
     */
    public static HunterRank rankOf(Entity entity) {
        // A null entity gets the lowest rank without touching the host.
        if (entity == null) {
            return HunterRank.E;
        }
        // A rank set by our own spawning wins over the host's read and over the health estimate.
        HunterRank expansion = expansionRank(entity);
        if (expansion != null) {
            return expansion;
        }
        // After the first failure the host is never called again this session; every later rank
        // comes from health.
        if (rankAvailable) {
            try {
                // LinkageError covers a renamed or removed host class or method, and
                // RuntimeException covers a read that throws.
                return HunterRank.ofTier(CombatRankHelper.rankOf(entity));
            } catch (LinkageError | RuntimeException failure) {
                // Log once and fall through to the health estimate.
                rankAvailable = false;
                TalteMexMod.LOGGER.error(
                        "SoloCraft's CombatRankHelper.rankOf is unavailable; falling back to health-derived ranks for the rest of this session. "
                        + "Material drop ranks will not match the host's.", failure);
            }
        }
        return fromHealth(entity);
    }

    /** {@code false} once the host rank read above has failed. */
    public static boolean hostRankAvailable() {
        return rankAvailable;
    }

    /**
     * The rank a mob carries from our own spawning, or {@code null} when it carries none or a name
     * this switch does not know.
     */
    private static HunterRank expansionRank(Entity entity) {
        // A missing tag reads as an empty string, so an untagged mob returns null here.
        String raw = entity.getPersistentData().getString(EXPANSION_RANK_TAG);
        if (raw.isBlank()) {
            return null;
        }
        // Trimmed and upper-cased with the root locale so case mapping never depends on the
        // default locale; " ss " matches "SS".
        return switch (raw.trim().toUpperCase(Locale.ROOT)) {
            case "E" -> HunterRank.E;
            case "D" -> HunterRank.D;
            case "C" -> HunterRank.C;
            case "B" -> HunterRank.B;
            case "A" -> HunterRank.A;
            // Ranks above S fold into this mod's top rank.
            case "S", "SS", "NATIONAL", "GOD" -> HunterRank.S;
            // An unknown name counts as no tag, so rankOf goes on to the host read.
            default -> null;
        };
    }

    /**
     * Cleared the first time {@link DungeonScalableEntity} fails to link, so the failure is logged
     * once and not re-thrown on every check.
     */
    private static boolean scalableAvailable = true;

    /**
     * Whether this entity is a run boss: either tagged as a boss by our dungeons, or a scalable host
     * mob inside a host gate (ranked, with a {@code dungeon_tag}, outside our own instances) that has
     * no variant scale.
     */
    public static boolean isRunBoss(Entity entity) {
        if (entity == null) {
            return false;
        }
        CompoundTag data = entity.getPersistentData();
        // A mob our dungeons tagged as boss counts whatever its other tags say.
        if ("boss".equalsIgnoreCase(data.getString("slr_dungeon_role"))) {
            return true;
        }
        // All three tags must agree: our rank tag, a host dungeon_tag, and no
        // slr_dungeon_instance, which would mark one of our own instances.
        boolean inHostGate = !data.getString(EXPANSION_RANK_TAG).isBlank()
                && !data.getString("dungeon_tag").isBlank()
                && data.getString("slr_dungeon_instance").isBlank();
        // A mob carrying a variant scale is never a run boss by this route, even inside a host
        // gate.
        if (!inHostGate || data.contains("slr_dungeon_variant_scale")) {
            return false;
        }
        return isScalable(entity);
    }

    /**
     * Whether the entity is one of the host's {@link DungeonScalableEntity} mobs; {@code false} once
     * that class has failed to link.
     */
    private static boolean isScalable(Entity entity) {
        if (!scalableAvailable) {
            return false;
        }
        try {
            return entity instanceof DungeonScalableEntity;
        } catch (LinkageError failure) {
            // instanceof forces the contract to resolve, and a rename makes that link fail.
            scalableAvailable = false;
            TalteMexMod.LOGGER.warn(
                    "SoloCraft's DungeonScalableEntity is unavailable; host gate bosses get no guaranteed material for the rest of this session.",
                    failure);
            return false;
        }
    }

    /**
     * Cleared the first time SoloCraft's {@code SystemGuiSounds} fails, so the station screens go
     * silent instead of failing again on every sound.
     */
    private static boolean soundsAvailable = true;

    public static void soundEnter() {
        playSound(Sound.ENTER);
    }

    public static void soundExit() {
        playSound(Sound.EXIT);
    }

    public static void soundSwitch() {
        playSound(Sound.SWITCH);
    }

    public static void soundNotify() {
        playSound(Sound.NOTIFY);
    }

    /** The negative notification sound. */
    public static void soundRefused() {
        playSound(Sound.REFUSED);
    }

    /**
     * Routing every sound through one enum keeps all host sound calls inside the single try block
     * in playSound.
     */
    private enum Sound {
        ENTER, EXIT, SWITCH, NOTIFY, REFUSED
    }

    private static void playSound(Sound sound) {
        // Once one sound has failed, every later sound is skipped, not just the one that failed.
        if (!soundsAvailable) {
            return;
        }
        try {
            switch (sound) {
                case ENTER -> SystemGuiSounds.enter();
                case EXIT -> SystemGuiSounds.exit();
                case SWITCH -> SystemGuiSounds.switchInsideSystem();
                case NOTIFY -> SystemGuiSounds.notification();
                case REFUSED -> SystemGuiSounds.negativeNotification();
            }
        } catch (LinkageError | RuntimeException failure) {
            // Log once; the screens stay open, silently, for the rest of the session.
            soundsAvailable = false;
            TalteMexMod.LOGGER.warn(
                    "SoloCraft's SystemGuiSounds is unavailable; station screens will be silent for the rest of this session.", failure);
        }
    }

    /**
     * A coarse rank estimate from the mob's max health, used when the host's rank read is
     * unavailable. Anything that is not a living entity is {@code E}.
     */
    private static HunterRank fromHealth(Entity entity) {
        // Each band doubles the last: under 20 is E, 20 to under 40 is D, and so on, until 320 or
        // more is S.
        if (entity instanceof LivingEntity living) {
            float health = living.getMaxHealth();
            if (health < 20) {
                return HunterRank.E;
            }
            if (health < 40) {
                return HunterRank.D;
            }
            if (health < 80) {
                return HunterRank.C;
            }
            if (health < 160) {
                return HunterRank.B;
            }
            if (health < 320) {
                return HunterRank.A;
            }
            return HunterRank.S;
        }
        return HunterRank.E;
    }

}
