/*
 * Wraps the Curios API so the cloak logic can find a player's first equipped copy of an item, or
 * place a stack into the first empty curio slot, either among the "back" slots or among any slot
 * type. Each method goes through the Curios helper and then the player's curios handler. The equip
 * methods return false when the handler or slot type is absent, or when no slot is empty.
 */
package com.example.sentientcloak.compat;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Small facade around Curios operations needed by the cloak logic.
 */
public final class CuriosCompat {

    private CuriosCompat() {
    }

    /**
     * Maps the Curios slot result to just its stack, so callers see an Optional of the equipped
     * stack and not which slot holds it.
     */
    public static Optional<ItemStack> findFirstEquipped(Player player, Item item) {
        return CuriosApi.getCuriosHelper()
                .findFirstCurio(player, item)
                .map(SlotResult::stack);
    }

    public static boolean tryEquipBack(Player player, ItemStack stack) {
        return CuriosApi
                .getCuriosHelper()
                .getCuriosHandler(player)
                .map(handler ->
                        handler
                                .getStacksHandler("back")
                                .map(stacksHandler -> {
                                    // Scans the back slots in index order and writes the stack
                                    // into the first empty one; with back slots [cloak, empty] it
                                    // lands in index 1 and the method returns true.
                                    IDynamicStackHandler stacks = stacksHandler.getStacks();
                                    for (int i = 0; i < stacks.getSlots(); i++) {
                                        if (stacks.getStackInSlot(i).m_41619_()) {
                                            stacks.setStackInSlot(i, stack);
                                            return true;
                                        }
                                    }
                                    return false;
                                })
                                .orElse(false)
                )
                .orElse(false);
    }

    public static boolean tryEquipAny(Player player, ItemStack stack) {
        return CuriosApi
                .getCuriosHelper()
                .getCuriosHandler(player)
                .map(handler -> {
                    Map<String, ICurioStacksHandler> curios = handler.getCurios(); // includes configured slots
                    // Slot types are tried in the map's iteration order, so which type receives
                    // the stack depends on that order.
                    for (String slotId : curios.keySet()) {
                        boolean ok = handler.getStacksHandler(slotId)
                                .map(stacksHandler -> {
                                    IDynamicStackHandler stacks = stacksHandler.getStacks();
                                    for (int i = 0; i < stacks.getSlots(); i++) {
                                        if (stacks.getStackInSlot(i).m_41619_()) {
                                            stacks.setStackInSlot(i, stack);
                                            return true;
                                        }
                                    }
                                    return false;
                                })
                                .orElse(false);
                        // Stops at the first slot type that accepted the stack, so the stack is
                        // placed at most once.
                        if (ok) return true;
                    }
                    return false;
                })
                .orElse(false);
    }
}
