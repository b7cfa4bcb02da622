// Stand-in for Minecraft's InteractionHand, with the equipment slot each hand holds.
package net.minecraft.world;

import net.minecraft.world.entity.EquipmentSlot;

public enum InteractionHand {
    MAIN_HAND(EquipmentSlot.MAINHAND), OFF_HAND(EquipmentSlot.OFFHAND);

    public final EquipmentSlot slot;

    InteractionHand(EquipmentSlot slot) {
        this.slot = slot;
    }
}
