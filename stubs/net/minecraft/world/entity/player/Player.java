// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu();
    /** Stacks this player dropped, where the host can see them. */
    public final List<ItemStack> dropped = new ArrayList<>();
    /** The last action-bar message. */
    public Component actionBar;
    /** Cape position now (f_36105_, f_36106_, f_36075_) and at the previous tick. */
    public double f_36102_;
    public double f_36103_;
    public double f_36104_;
    public double f_36105_;
    public double f_36106_;
    public double f_36075_;
    /** View bob at the previous tick and now. */
    public float f_36099_;
    public float f_36100_;

    public Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
    }

    public void m_36176_(ItemStack stack, boolean randomly) {
        dropped.add(stack);
    }
}
