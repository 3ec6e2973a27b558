// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.WeaponCapability: a weapon type built from the mod's builder calls.
package yesman.epicfight.world.capabilities.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.ex_cap.data.Moveset;
import yesman.epicfight.api.ex_cap.data.ProviderConditional;

public class WeaponCapability extends CapabilityItem {
    private final Builder builder;

    protected WeaponCapability(Builder builder) { this.builder = builder; }
    public static Builder builder() { return new Builder(); }
    public CapabilityItem.WeaponCategories getWeaponCategory() { return builder.category; }
    public Map<CapabilityItem.Styles, Moveset> getMovesets() { return builder.movesets; }
    public List<ProviderConditional> getConditionals() { return builder.conditionals; }
    public List<ResourceLocation> getTags() { return builder.tags; }

    public static class Builder {
        private CapabilityItem.WeaponCategories category;
        private final Map<CapabilityItem.Styles, Moveset> movesets = new LinkedHashMap<>();
        private final List<ProviderConditional> conditionals = new ArrayList<>();
        private final List<ResourceLocation> tags = new ArrayList<>();

        public Builder category(CapabilityItem.WeaponCategories category) {
            this.category = category;
            return this;
        }

        // Sounds, collider, zoom and tier values only matter in combat, which the stand-ins never run.
        public Builder hitSound(SoundEvent sound) { return this; }
        public Builder swingSound(SoundEvent sound) { return this; }
        public Builder collider(Collider collider) { return this; }
        public Builder zoomInType(CapabilityItem.ZoomInType type) { return this; }
        public Builder setTierValues(double damage, double impact, double armorNegation, double maxStrikes) { return this; }

        public Builder addMoveset(CapabilityItem.Styles style, Moveset.Builder moveset) {
            movesets.put(style, moveset.build());
            return this;
        }

        public Builder addConditionals(ProviderConditional... conditionals) {
            this.conditionals.addAll(List.of(conditionals));
            return this;
        }

        public Builder addTag(ResourceLocation tag) {
            tags.add(tag);
            return this;
        }

        public WeaponCapability build() { return new WeaponCapability(this); }
    }
}
