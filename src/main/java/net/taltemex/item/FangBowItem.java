/*
 * Gives this bow's nock position for each draw stage by picking one of three fixed x offsets from
 * the pull, with y and z held constant; all other bow behaviour comes from HunterBowItem.
 */
package net.taltemex.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

/**
 * Fang Bow — a {@link HunterBowItem} with its own nock geometry and no melee fork.
 */
public class FangBowItem extends HunterBowItem {

    private static final float NOCK_X_EARLY = 17.1F, NOCK_X_MID = 19.3F, NOCK_X_FULL = 20.5F;
    private static final float PULL_MID = 0.65F, PULL_FULL = 0.9F;
    private static final float NOCK_Y = 8.0F, NOCK_Z = 8.0F;

    public FangBowItem(Item.Properties properties, int tier, WeaponMaterial material) {
        super(properties, tier, material);
    }

    @Override
    public Vec3 nockPoint(float pull) {
        // Pull 0.7 clears PULL_MID but not PULL_FULL, so x is 19.3 pixels, which becomes about
        // 1.21 after dividing by 16.
        float x = pull >= PULL_FULL ? NOCK_X_FULL : pull >= PULL_MID ? NOCK_X_MID : NOCK_X_EARLY;
        return new Vec3(x / 16.0, NOCK_Y / 16.0, NOCK_Z / 16.0);
    }
}
