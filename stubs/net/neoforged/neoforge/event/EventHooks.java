// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.EventHooks, written from the mod's calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EventHooks {
    // NeoForge posts ArrowLooseEvent here; nothing in the mod listens to it, so the charge passes unchanged.
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
        return charge;
    }
}
