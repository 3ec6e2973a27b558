/*
 * Registers one menu type for each of the seven workstations, under the same ids as their blocks.
 * IMenuTypeExtension.create wraps each menu's three-argument constructor, which takes a window id,
 * the player inventory and a packet buffer. The client builds the menu from the buffer the server
 * writes when it opens the screen, so the two sides must agree on that buffer's contents. Opening
 * code uses the matching holder's get(), which is valid only after registration.
 */
package net.taltemex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.world.inventory.BonecuttingStationMenu;
import net.taltemex.world.inventory.ForgeMenu;
import net.taltemex.world.inventory.GemCuttingStationMenu;
import net.taltemex.world.inventory.LeatherworkingStationMenu;
import net.taltemex.world.inventory.ManaAnvilMenu;
import net.taltemex.world.inventory.ManaPylonMenu;
import net.taltemex.world.inventory.RepairStationMenu;

public class TalteMexModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.MENU, "taltemex");
    /**
     * ForgeMenu::new must take a window id, player inventory and buffer to fit the factory create
     * expects.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ForgeMenu>> FORGE =
            REGISTRY.register("forge", () -> IMenuTypeExtension.create(ForgeMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<BonecuttingStationMenu>> BONECUTTING_STATION =
            REGISTRY.register("bonecutting_station", () -> IMenuTypeExtension.create(BonecuttingStationMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<GemCuttingStationMenu>> GEM_CUTTING_STATION =
            REGISTRY.register("gem_cutting_station", () -> IMenuTypeExtension.create(GemCuttingStationMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<LeatherworkingStationMenu>> LEATHERWORKING_STATION =
            REGISTRY.register("leatherworking_station", () -> IMenuTypeExtension.create(LeatherworkingStationMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<ManaAnvilMenu>> MANA_ANVIL =
            REGISTRY.register("mana_anvil", () -> IMenuTypeExtension.create(ManaAnvilMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<ManaPylonMenu>> MANA_PYLON =
            REGISTRY.register("mana_pylon", () -> IMenuTypeExtension.create(ManaPylonMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<RepairStationMenu>> REPAIR_STATION =
            REGISTRY.register("repair_station", () -> IMenuTypeExtension.create(RepairStationMenu::new));

    /**
     * Private constructor: the class holds only static members.
     */
    private TalteMexModMenus() {
    }
}
