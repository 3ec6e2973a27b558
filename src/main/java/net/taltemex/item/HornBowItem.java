package net.taltemex.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

/**
 * A {@link HunterBowItem} with the same draw, velocity, damage and durability, differing only in
 * where the nocked arrow sits for each pull stage.
 */
public class HornBowItem extends HunterBowItem {

    // Nock point -- bow-local (x, y, z) of the arrow's near end over a pull in 0..1, in item-plane
    // pixels (divided by 16 on use).
    private static final float NOCK_X_EARLY = 17.11F;
    /**
     * The pull thresholds match HunterBowItem. Only x moves, about 1.7 pixels further out at each
     * stage.
     */
    private static final float NOCK_X_MID = 19.31F;
    private static final float NOCK_X_FULL = 20.51F;
    private static final float PULL_MID = 0.65F;
    private static final float PULL_FULL = 0.9F;
    private static final float NOCK_Y = 8.0F;
    private static final float NOCK_Z = 8.0F;

    /**
     * Tier and material go to the parent unchanged, so every stat and the durability rule come
     * from HunterBowItem.
     */
    public HornBowItem(Properties properties, int tier, WeaponMaterial material) {
        super(properties, tier, material);
    }

    /** Nock position in bow-local item-plane coordinates -- see the constants above. */
    @Override
    public Vec3 nockPoint(float pull) {
        // The position is stepped, not interpolated. A pull of 0.7 lands on the mid stage: 19.31 /
        // 16 ≈ 1.207.
        float x = pull >= PULL_FULL ? NOCK_X_FULL
                : pull >= PULL_MID ? NOCK_X_MID : NOCK_X_EARLY;
        return new Vec3(x / 16.0, NOCK_Y / 16.0, NOCK_Z / 16.0);
    }
}
