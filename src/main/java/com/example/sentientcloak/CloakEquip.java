/*
 * Finds the player's worn cloak by checking the chest armor slot first and then the Curios compat
 * search for the registered cloak item, so a chest-slot cloak wins when both exist.
 */
package com.example.sentientcloak;

import com.example.sentientcloak.compat.CuriosCompat;

import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CloakEquip {
    private CloakEquip() {}

    public static Optional<ItemStack> getEquippedCloak(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() instanceof SentientCloakItem) return Optional.of(chest);

        return CuriosCompat.findFirstEquipped(player, ModRegistry.CLOAK.get());
    }
}
