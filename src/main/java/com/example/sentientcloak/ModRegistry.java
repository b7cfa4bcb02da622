/*
 * Declares the cloak item through a deferred register and hooks it into loading. register must be
 * called with the mod event bus during construction; it attaches the deferred register and a
 * creative tab listener that adds the cloak to one vanilla tab.
 */
package com.example.sentientcloak;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRegistry {
    private ModRegistry() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ModIds.MODID);

    /**
     * The supplier runs only when item registration fires, so CLOAK.get() fails if called before
     * then.
     */
    public static final RegistryObject<Item> CLOAK = ITEMS.register("cloak", () ->
            new SentientCloakItem(
                    CloakArmorMaterial.INSTANCE,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()
                            .m_41487_(1)
                            .m_41503_(768)
                            .m_41497_(Rarity.RARE)
            )
    );

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        modBus.addListener(ModRegistry::onBuildCreativeTab);
    }

    private static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(CLOAK.get());
        }
    }
}
