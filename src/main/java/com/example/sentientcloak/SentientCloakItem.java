/*
 * Chest armor item for the cloak. It binds itself to the first player who uses it, shows the owner
 * and an auto-equip hint in its tooltip, and exposes a wear check that covers both the chest slot
 * and Curios. It always reports itself as not damageable and always returns the same armor
 * texture.
 */
package com.example.sentientcloak;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SentientCloakItem extends ArmorItem {
    public SentientCloakItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties props) {
        super(material, type, props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // bind to first user
            if (CloakNbt.getOwner(stack) == null) {
                CloakNbt.bindToPlayer(stack, player);
                player.m_5661_(Component.m_237113_("The cloak studies you... and accepts you."), true);
            }
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        Component owner = CloakNbt.ownerTooltip(stack);
        if (owner != null) tooltip.add(owner);
        // The auto-equip line is added after the owner line, whether or not the cloak is bound.
        tooltip.add(Component.m_237115_("tooltip.sentientcloak.autoequip"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Delegates to the chest-then-Curios search, so it does not check ownership.
     */
    public static boolean isEquippedBy(Player player) {
        return CloakEquip.getEquippedCloak(player).isPresent();
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Uses one texture for all layers.
        return "heroesextra:textures/models/armor/cloak_layer_1.png";
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }
}
