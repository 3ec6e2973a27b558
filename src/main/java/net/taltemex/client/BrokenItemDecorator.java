package net.taltemex.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.item.CrystalAlloyArmorItem;
import net.taltemex.item.GearDurability;
import net.taltemex.item.HunterBowItem;
import net.taltemex.item.HunterMeleeItem;

/**
 * The "broken" overlay: a wash of semi-transparent red over the slot of any broken
 * piece of gear. Purely cosmetic.
 *
 * <p>Registered via the NeoForge {@link IItemDecorator} hook against Crystal Alloy
 * armour and the Hunter's Bow / Melee weapons; the overlay is only drawn when
 * {@link GearDurability#isBroken} reports the stack as broken.</p>
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BrokenItemDecorator {

	/** Semi-transparent red. */
	private static final int WASH = 0x70C01818;

	/** Z offset that lifts the wash above the item icon. */
	private static final float DEPTH = 210f;

	private BrokenItemDecorator() {
	}

	/**
	 * Only Crystal Alloy armour and Hunter bows and melee weapons get the decorator. Any other
	 * stack that GearDurability reports as broken draws no overlay.
	 */
	@SubscribeEvent
	public static void onRegisterDecorations(RegisterItemDecorationsEvent event) {
		for (DeferredHolder<Item, ? extends Item> holder : TalteMexModItems.REGISTRY.getEntries()) {
			Item item = holder.get();
			if (item instanceof CrystalAlloyArmorItem || item instanceof HunterBowItem || item instanceof HunterMeleeItem) {
				event.register(item, BROKEN);
			}
		}
	}

	/**
	 * Returns false on both paths, since the push/pop below leaves the pose stack as it was found.
	 */
	private static final IItemDecorator BROKEN = new IItemDecorator() {
		@Override
		public boolean render(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
			if (!GearDurability.isBroken(stack)) {
				return false;
			}
			// Push/pop keeps the depth translate from leaking into later decorations drawn in the
			// same slot.
			graphics.pose().pushPose();
			graphics.pose().translate(0, 0, DEPTH);
			// Covers the 16×16 item area whose top-left corner is x, y.
			graphics.fill(x, y, x + 16, y + 16, WASH);
			graphics.pose().popPose();
			return false;
		}
	};
}
