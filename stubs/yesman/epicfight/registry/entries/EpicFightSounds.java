// Stand-in for Epic Fight's yesman.epicfight.registry.entries.EpicFightSounds, written from the mod's calls.
package yesman.epicfight.registry.entries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Created but never registered, unlike Epic Fight's sounds.
 */
public class EpicFightSounds {
    public static final SoundEvent BLADE_HIT = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("epicfight", "entity.hit.blade"));
    public static final SoundEvent WHOOSH_SMALL = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("epicfight", "entity.weapon.whoosh_small"));
}
