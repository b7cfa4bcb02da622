/*
 * Stores and reads a player's UUID under the "Owner" key of an item stack's tag, and turns it into
 * a translated tooltip line.
 */
package com.example.sentientcloak;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CloakNbt {
    private CloakNbt() {}

    private static final String OWNER = "Owner";

    public static void bindToPlayer(ItemStack stack, Player player) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(OWNER, player.m_20148_());
    }

    public static UUID getOwner(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag or no Owner entry counts as unbound and returns null, which the tick
        // logic treats as usable by anyone.
        if (tag == null || !tag.m_128403_(OWNER)) return null;
        return tag.m_128342_(OWNER);
    }

    public static Component ownerTooltip(ItemStack stack) {
        UUID id = getOwner(stack);
        if (id == null) return null;
        return Component.m_237110_("tooltip.sentientcloak.bound", id.toString());
    }
}
