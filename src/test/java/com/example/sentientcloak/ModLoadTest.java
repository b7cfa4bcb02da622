/*
 * Checks what loading the mod on the client side registers: the cloak item under
 * heroesextra:cloak, its single creative tab entry, the two flight key mappings with their
 * translations, and the cloak's armour material and texture.
 */
package com.example.sentientcloak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModLoadTest {
    @BeforeAll
    static void load() throws Exception {
        Host.load(HeroesExtra.class, Dist.CLIENT);
    }

    @Test
    void registersTheCloak() {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("heroesextra", "cloak"));
        assertInstanceOf(SentientCloakItem.class, item);
        assertSame(item, ModRegistry.CLOAK.get());
    }

    @Test
    void putsTheCloakInItsCreativeTabOnly() {
        assertEquals(List.of(ModRegistry.CLOAK.get()), Host.TABS.get(CreativeModeTabs.f_256869_));
        // Every tab other than f_256869_ must stay empty, so the cloak appears in no other tab.
        Host.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.f_256869_, !items.isEmpty()));
    }

    @Test
    void registersTranslatedFlightKeys() {
        assertEquals(List.of(ClientKeybinds.FLY_UP, ClientKeybinds.FLY_DOWN), Host.KEY_MAPPINGS);
        // Raw key codes 32 and 340 are what ClientKeybinds passes to the two mappings.
        assertEquals(32, ClientKeybinds.FLY_UP.key);
        assertEquals(340, ClientKeybinds.FLY_DOWN.key);
        for (KeyMapping key : Host.KEY_MAPPINGS) {
            // Component.getString falls back to the key itself when LANG has no entry, so a
            // differing string shows that the lang file translates both the name and the category.
            assertNotEquals(key.name, Component.m_237115_(key.name).getString());
            assertNotEquals(key.category, Component.m_237115_(key.category).getString());
        }
    }

    @Test
    void armourValuesTextureAndWear() {
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            boolean chest = type == ArmorItem.Type.CHESTPLATE;
            // Only CHESTPLATE gets non-zero values: 8 from m_7366_ and 480 from m_266425_.
            assertEquals(chest ? 8 : 0, CloakArmorMaterial.INSTANCE.m_7366_(type));
            assertEquals(chest ? 480 : 0, CloakArmorMaterial.INSTANCE.m_266425_(type));
        }
        ItemStack stack = new ItemStack(ModRegistry.CLOAK.get());
        String texture = ModRegistry.CLOAK.get().getArmorTexture(stack, null, EquipmentSlot.CHEST, null);
        // RenderType.m_110473_ throws when the PNG is missing from the classpath, so reading its
        // width also checks that the texture file exists.
        assertEquals(64, RenderType.m_110473_(new ResourceLocation(texture)).image().getWidth());
        assertFalse(ModRegistry.CLOAK.get().isDamageable(stack));
    }
}
