// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** Slots 36 to 40 are the owner's worn armour and off hand. */
    private static final EquipmentSlot[] WORN = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};

    private final Player owner;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player owner) {
        this.owner = owner;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return items.length + WORN.length;
    }

    public ItemStack m_8020_(int slot) {
        return slot < items.length ? items[slot] : owner.m_6844_(WORN[slot - items.length]);
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < items.length) items[slot] = stack;
        else owner.m_8061_(WORN[slot - items.length], stack);
    }

    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
