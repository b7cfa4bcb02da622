package com.example.sentientcloak;

import com.example.sentientcloak.compat.CuriosCompat;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handlers are per instance, but the input map is static and shared.
 */
public class ServerCloakLogic {
    // Per-player input cache
    private static final Map<UUID, CloakFlightState> INPUT = new ConcurrentHashMap<>();

    // Physics tuning
    private static final double HORIZ_SPEED = 0.08;
    /**
     * Added once per tick while fly-up is held. Example: vy 0.5 + 0.12 = 0.62 is clamped to MAX_UP
     * 0.55.
     */
    private static final double UP_SPEED = 0.12;
    private static final double DOWN_SPEED = 0.10;
    private static final double MAX_UP = 0.55;
    private static final double MAX_H = 0.45;

    // Fall rescue
    private static final float LETHAL_FALL_THRESHOLD = 18.0F; // blocks

    /**
     * Entries are never removed here, so the map keeps one per player that ever ticked or sent
     * input.
     */
    public static CloakFlightState getState(ServerPlayer player) {
        return INPUT.computeIfAbsent(player.m_20148_(), id -> new CloakFlightState());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick in the END phase and skips client-side players.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CloakFlightState state = getState(player);
        // Drops input older than 40 ticks, so a lost release packet can't keep the player rising.
        // Example: last packet at 1000, reset from tick 1041.
        if (player.m_9236_().m_46467_() - state.lastUpdateGameTime > 40) {
            state.reset();
        }

        // If the cloak is in inventory and the player is falling dangerously, auto-equip it
        if (!SentientCloakItem.isEquippedBy(player)) {
            // Runs before the equipped lookup so a cloak equipped this tick already takes effect
            // below.
            tryAutoEquipFromInventory(player);
        }

        Optional<ItemStack> equippedOpt = CloakEquip.getEquippedCloak(player);
        if (equippedOpt.isEmpty()) return;
        ItemStack cloak = equippedOpt.get();

        UUID owner = CloakNbt.getOwner(cloak);
        // An unbound cloak works for anyone; one bound to another player does nothing here.
        if (owner != null && !owner.equals(player.m_20148_())) {
            // Someone else owns it
            return;
        }

        // Safe fall protection (Slow Falling + rescue if needed)
        if (!player.m_20096_()) {
            // The 40-tick effect is refreshed every tick while both conditions hold.
            if (player.f_19789_ > 6.0F && player.m_20184_().f_82480_ < -0.25) {
                // gentle safety feather
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 40, 0, true, false, false));
            }
            // Rescue zeroes fall distance, so it fires once unless the fall builds past 18 again.
            if (player.f_19789_ > LETHAL_FALL_THRESHOLD) {
                rescue(player);
            }
        }

        // Flight control: Shift down / Space up. Otherwise descends slowly and can drift.
        boolean shouldFly = !player.m_20096_() || state.flyUp || state.flyDown;
        // On the ground with no key held, velocity is left untouched.
        if (!shouldFly) return;

        Vec3 velocity = player.m_20184_();
        double vy = velocity.f_82480_;

        // vertical intent
        if (state.flyUp) vy += UP_SPEED;
        if (state.flyDown) vy -= DOWN_SPEED;

        // If no vertical input while falling, slowly descend
        if (!state.flyDown && !state.flyUp && vy < -0.08) {
            // With no key held, descent is capped at 0.08 per tick.
            vy = -0.08;
        }

        // clamp
        if (vy > MAX_UP) vy = MAX_UP;
        // Example: vy -0.3 with fly-down gives -0.4, clamped to -0.35.
        if (vy < -0.35) vy = -0.35;

        // Horizontal movement intent (use look direction)
        Vec3 look = player.m_20154_();
        double vx = velocity.f_82479_;
        double vz = velocity.f_82481_;

        // Tests the velocity from before this tick's changes.
        boolean slowFalling = player.m_21023_(MobEffects.f_19591_) || (velocity.f_82480_ < 0.0 && velocity.f_82480_ > -0.12);
        // Movement input comes from the client's packet, but the push follows the look direction.
        if (state.move) {
            vx += look.f_82479_ * HORIZ_SPEED;
            vz += look.f_82481_ * HORIZ_SPEED;
        }

        // Drift along the look direction while falling slowly, even without movement input
        if (!player.m_20096_() && slowFalling) {
            // Adds to the movement push, up to 0.14 per tick before the clamp.
            double glide = 0.06;
            vx += look.f_82479_ * glide;
            vz += look.f_82481_ * glide;
        }

        // clamp horizontal
        double h = Math.sqrt(vx * vx + vz * vz);
        // Scales both axes alike so direction is kept. Example: (0.6, 0.8) has h 1.0 and becomes
        // (0.27, 0.36).
        if (h > MAX_H) {
            double s = MAX_H / h;
            vx *= s;
            vz *= s;
        }

        // apply
        player.m_20334_(vx, vy, vz);
        player.f_19864_ = true; // mark velocity for sync to the client
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // If cloak is equipped, drastically reduce fall damage
        if (SentientCloakItem.isEquippedBy(player)) {
            // Fall damage drops to 15% while any cloak is equipped.
            event.setDamageMultiplier(0.15F);
        }
    }

    private static void rescue(ServerPlayer player) {
        // reset accumulated fall distance
        player.f_19789_ = 0.0F;
        // protective effects
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, true, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 1, true, false, true));
        // nudge velocity upward
        player.m_20334_(player.m_20184_().f_82479_, 0.35, player.m_20184_().f_82481_);
        player.f_19864_ = true;
    }

    /**
     * Acts only in mid-air with fall distance of at least 18; the first usable stack wins.
     */
    private static void tryAutoEquipFromInventory(ServerPlayer player) {
        // Only when the player is in danger
        if (player.m_20096_()) return;
        // A distance of exactly 18 passes here, but rescue needs more than 18.
        if (player.f_19789_ < LETHAL_FALL_THRESHOLD) return;
        if (SentientCloakItem.isEquippedBy(player)) return;

        // Scan inventory for the cloak item; if found, equip it (Curios or chest slot)
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof SentientCloakItem) {
                // bound check
                UUID owner = CloakNbt.getOwner(stack);
                if (owner == null || owner.equals(player.m_20148_())) {
                    // Copied before the slot is emptied, so the cloak ends up only where it is
                    // equipped.
                    ItemStack copy = stack.m_41777_();
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_); // clear inventory slot

                    // Try Curios first, otherwise fall back to normal chest armor.
                    boolean equippedToCurios = CuriosCompat.tryEquipBack(player, copy);
                    if (!equippedToCurios) {
                        // Tries the back slot first, then any Curios slot that accepts it.
                        equippedToCurios = CuriosCompat.tryEquipAny(player, copy);
                    }

                    if (equippedToCurios) {
                        player.f_36095_.m_38946_(); // sync
                        return;
                    }

                    // If chest has something, stash or drop it
                    ItemStack existingChest = player.m_6844_(EquipmentSlot.CHEST);
                    // The old chest item goes to the inventory, possibly into the slot just
                    // emptied, or is dropped if it is full.
                    if (!existingChest.m_41619_()) {
                        boolean added = player.m_150109_().m_36054_(existingChest.m_41777_());
                        if (!added) {
                            player.m_36176_(existingChest.m_41777_(), false);
                        }
                        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                    }

                    player.m_8061_(EquipmentSlot.CHEST, copy);
                    player.f_36095_.m_38946_(); // sync
                    return;
                }
            }
        }
    }
}
