// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.entity.living.LivingDamageEvent (Pre and Post).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingDamageEvent extends LivingEvent {
    private LivingDamageEvent(LivingEntity entity) { super(entity); }

    public static class Pre extends LivingDamageEvent {
        private final DamageContainer container;

        public Pre(LivingEntity entity, DamageContainer container) {
            super(entity);
            this.container = container;
        }

        public DamageContainer getContainer() { return container; }
        public float getOriginalDamage() { return container.getOriginalDamage(); }
        public DamageSource getSource() { return container.getSource(); }
        public float getNewDamage() { return container.getNewDamage(); }
        public void setNewDamage(float damage) { container.setNewDamage(damage); }
    }

    // Post is read-only: it copies the container's values when made.
    public static class Post extends LivingDamageEvent {
        /**
         * NeoForge's Post also reports blocked damage, shield damage and invulnerability ticks;
         * these are absent here.
         */
        private final float originalDamage;
        private final DamageSource source;
        private final float newDamage;
        private final DamageContainer container;

        public Post(LivingEntity entity, DamageContainer container) {
            super(entity);
            this.originalDamage = container.getOriginalDamage();
            this.source = container.getSource();
            this.newDamage = container.getNewDamage();
            this.container = container;
        }

        public float getOriginalDamage() { return originalDamage; }
        public DamageSource getSource() { return source; }
        public float getNewDamage() { return newDamage; }
        public float getReduction(DamageContainer.Reduction type) { return container.getReduction(type); }
    }
}
