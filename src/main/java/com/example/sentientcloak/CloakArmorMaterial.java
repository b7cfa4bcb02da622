/*
 * Defines one shared armor material whose defense and durability tables hold values only for the
 * chestplate type, with fixed constants for its other properties. The repair ingredient is built
 * lazily when it is first requested.
 */
package com.example.sentientcloak;

import java.util.EnumMap;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public final class CloakArmorMaterial implements ArmorMaterial {

    public static final CloakArmorMaterial INSTANCE = new CloakArmorMaterial();

    private final EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
    private final EnumMap<ArmorItem.Type, Integer> durability = new EnumMap<>(ArmorItem.Type.class);

    /**
     * The supplier runs on the first m_13971_ call, so the ingredient is created once and then
     * reused.
     */
    private final LazyLoadedValue<Ingredient> repair = new LazyLoadedValue<>(Ingredient::m_151265_);

    private CloakArmorMaterial() {
        defense.put(ArmorItem.Type.CHESTPLATE, 8);
        durability.put(ArmorItem.Type.CHESTPLATE, 480);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Any type other than CHESTPLATE has no entry, so getOrDefault yields 0 instead of a null
        // that would fail to unbox.
        return durability.getOrDefault(type, 0);
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }

    @Override
    public int m_6646_() {
        return 18; // enchanting value
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return repair.m_13971_();
    }

    @Override
    public String m_6082_() {
        return "heroesextra:cloak";
    }

    @Override
    public float m_6651_() {
        return 2.0f;
    }

    @Override
    public float m_6649_() {
        return 0.05f;
    }
}
