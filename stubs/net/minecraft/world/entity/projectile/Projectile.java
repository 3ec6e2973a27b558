// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.projectile.Projectile, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    Projectile(EntityType<? extends Projectile> entityType, Level level) { super(entityType, level); }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }

    @Nullable
    public Entity getOwner() { return owner; }

    // Flight direction scaled to velocity, with the game's gaussian spread.
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize().add(
                random.triangle(0.0, 0.0172275 * inaccuracy),
                random.triangle(0.0, 0.0172275 * inaccuracy),
                random.triangle(0.0, 0.0172275 * inaccuracy)).scale(velocity);
        // The game also copies the new rotations into the previous-tick ones; this stub does not.
        setDeltaMovement(direction);
        setYRot((float) (Math.atan2(direction.x, direction.z) * 180.0F / (float) Math.PI));
        setXRot((float) (Math.atan2(direction.y, Math.sqrt(direction.x * direction.x + direction.z * direction.z)) * 180.0F / (float) Math.PI));
    }

    public void shootFromRotation(Entity shooter, float x, float y, float z, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180.0F;
        float dx = -(float) Math.sin(y * rad) * (float) Math.cos(x * rad);
        float dy = -(float) Math.sin((x + z) * rad);
        float dz = (float) Math.cos(y * rad) * (float) Math.cos(x * rad);
        shoot(dx, dy, dz, velocity, inaccuracy);
        Vec3 motion = shooter.getDeltaMovement();
        // The game also adds the shooter's y motion while it is airborne.
        setDeltaMovement(getDeltaMovement().add(motion.x, 0.0, motion.z));
    }
}
