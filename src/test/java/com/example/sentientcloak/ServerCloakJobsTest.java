/*
 * Tests the server half of the cloak with a fresh player per test: binding on first use, the
 * tooltip, flight speeds, glide pushes, stale-input clearing, fall protection, auto-equip and
 * reduced fall damage. Most cases post a single player tick straight to the Forge event bus, while
 * the timeout and fall-damage cases run Host.serverTick. Helpers set flight keys with a fresh
 * timestamp, start a fall with a chosen vertical speed and fall distance, and add Curios slots.
 */
package com.example.sentientcloak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

class ServerCloakJobsTest {
    private static final String AUTO_EQUIP = "Equips itself when you fall from a deadly height";
    private ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        Host.load(HeroesExtra.class, Dist.CLIENT);
    }

    @BeforeEach
    void join() {
        player = Host.join();
    }

    private static ItemStack cloak() {
        return new ItemStack(ModRegistry.CLOAK.get());
    }

    private static ItemStack boundToSomeoneElse() {
        ItemStack stack = cloak();
        CloakNbt.bindToPlayer(stack, new Player(Host.SERVER_LEVEL, UUID.randomUUID()));
        return stack;
    }

    private void tick() {
        // Posts one END-phase PlayerTickEvent for this player, without a full Host.serverTick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    private double vy() {
        return player.m_20184_().f_82480_;
    }

    private void airborne(double vy, float fallDistance) {
        player.onGround = false;
        player.m_20334_(0, vy, 0);
        player.f_19789_ = fallDistance;
    }

    /** Sets the flight keys as the packet handler does. */
    private CloakFlightState keys(boolean up, boolean down) {
        CloakFlightState state = ServerCloakLogic.getState(player);
        state.flyUp = up;
        state.flyDown = down;
        // Stamping the current game time keeps the 40-tick staleness rule from clearing the keys
        // during the test.
        state.lastUpdateGameTime = player.m_9236_().m_46467_();
        return state;
    }

    private Map<String, ICurioStacksHandler> curios(String... slots) {
        // The test reads this map after ticking, so it relies on the map holding the same handlers
        // the cloak is put into.
        Map<String, ICurioStacksHandler> curios = CuriosApi.getCuriosHelper().getCuriosHandler(player).get().getCurios();
        for (String slot : slots) curios.put(slot, new ICurioStacksHandler(1));
        return curios;
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, Host.CLIENT_LEVEL, lines, null);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void firstServerUseBindsAndWearsTheCloak() {
        ItemStack stack = cloak();
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        stack.m_41720_().m_7203_(Host.SERVER_LEVEL, player, InteractionHand.MAIN_HAND);
        UUID owner = player.m_20148_();
        assertEquals(owner, CloakNbt.getOwner(stack));
        assertEquals("The cloak studies you... and accepts you.", player.actionBar.getString());
        assertSame(stack, player.m_6844_(EquipmentSlot.CHEST));

        // A second player using the already bound stack leaves the first owner in place.
        join();
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        stack.m_41720_().m_7203_(Host.SERVER_LEVEL, player, InteractionHand.MAIN_HAND);
        assertEquals(owner, CloakNbt.getOwner(stack));

        ItemStack unbound = cloak();
        Player local = Minecraft.m_91087_().f_91074_;
        local.m_8061_(EquipmentSlot.MAINHAND, unbound);
        // On the client level no owner is written.
        unbound.m_41720_().m_7203_(Host.CLIENT_LEVEL, local, InteractionHand.MAIN_HAND);
        assertNull(CloakNbt.getOwner(unbound));
    }

    @Test
    void tooltipShowsOwnerThenAutoEquip() {
        ItemStack stack = cloak();
        assertEquals(List.of(AUTO_EQUIP), tooltip(stack));
        CloakNbt.bindToPlayer(stack, player);
        assertEquals(List.of("Bound to " + player.m_20148_(), AUTO_EQUIP), tooltip(stack));
    }

    @Test
    void flightKeysSetVerticalSpeed() {
        player.m_8061_(EquipmentSlot.CHEST, cloak());
        // Each flight key moves vertical speed its way: up takes 0.1 to 0.22 and 0.5 to 0.55, and
        // down takes 0.55 to 0.45 and -0.3 to -0.35.
        keys(true, false);
        player.m_20334_(0, 0.1, 0);
        tick();
        assertEquals(0.22, vy(), 1e-9);
        player.m_20334_(0, 0.5, 0);
        tick();
        assertEquals(0.55, vy(), 1e-9);
        keys(false, true);
        tick();
        assertEquals(0.45, vy(), 1e-9);
        player.m_20334_(0, -0.3, 0);
        tick();
        assertEquals(-0.35, vy(), 1e-9);
        keys(false, false);
        // With no key and fall distance 0, an airborne drop of -0.3 is slowed to -0.08.
        airborne(-0.3, 0);
        tick();
        assertEquals(-0.08, vy(), 1e-9);

        // Another player's cloak ignores the up key, leaving the -0.08 from the previous tick.
        player.m_8061_(EquipmentSlot.CHEST, boundToSomeoneElse());
        keys(true, false);
        tick();
        assertEquals(-0.08, vy(), 1e-9);
    }

    @Test
    void movementAndGlidePushAlongTheLookUpTo045() {
        player.m_8061_(EquipmentSlot.CHEST, cloak());
        keys(false, false).move = true;
        player.lookAngle = new Vec3(0.6, 0, 0.8);
        player.m_20334_(0.1, 0, 0);
        tick();
        assertEquals(0.1, player.m_20184_().f_82479_, 1e-9, "on the ground with no key");

        airborne(-0.05, 0);
        // From no horizontal speed the push is 0.14 along the look (0.6, 0, 0.8), so z becomes 0.8
        // * 0.14 = 0.112.
        tick();
        assertEquals(0.8 * 0.14, player.m_20184_().f_82481_, 1e-9);
        player.m_20334_(0.6, -0.05, 0.8);
        // At speed 1.0 along the look, speed is held to 0.45, so z is 0.45 * 0.8 = 0.36.
        tick();
        assertEquals(0.45 * 0.8, player.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void staleInputIsClearedFrom41TicksOn() {
        player.m_8061_(EquipmentSlot.CHEST, cloak());
        CloakFlightState state = keys(true, true);
        // The keys were stamped before the first tick: after 40 ticks they still count, and the
        // 41st clears them.
        for (int i = 0; i < 40; i++) Host.serverTick();
        assertTrue(state.flyUp && state.flyDown);
        Host.serverTick();
        assertFalse(state.flyUp || state.flyDown);
    }

    @Test
    void fallProtectionSlowsThenRescues() {
        player.m_8061_(EquipmentSlot.CHEST, cloak());
        airborne(-0.2, 7);
        tick();
        assertFalse(player.m_21023_(MobEffects.f_19591_), "falling too slowly");
        airborne(-0.3, 7);
        tick();
        assertTrue(player.m_21023_(MobEffects.f_19591_));
        assertFalse(player.m_21023_(MobEffects.f_19606_));

        // At fall distance 18.5 the rescue resets the fall distance to 0, adds f_19606_ and turns
        // vertical speed to 0.35 upward.
        airborne(-0.3, 18.5F);
        tick();
        assertEquals(0, player.f_19789_);
        assertTrue(player.m_21023_(MobEffects.f_19606_));
        assertEquals(0.35, vy(), 1e-9);
    }

    @Test
    void autoEquipPrefersCuriosBackSlotThenAnyCuriosSlot() {
        // With both ring and back slots present, the cloak goes to back and leaves inventory slot
        // 5 empty.
        Map<String, ICurioStacksHandler> curios = curios("ring", "back");
        player.m_150109_().m_6836_(5, cloak());
        // Fall distance 18 triggers auto-equip, while 17.9 in
        // autoEquipSkipsOthersCloaksAndSafeFalls does not.
        airborne(-1, 18);
        tick();
        assertInstanceOf(SentientCloakItem.class, curios.get("back").getStacks().getStackInSlot(0).m_41720_());
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());

        join();
        // Without a back slot the cloak takes any other curios slot, here ring.
        curios = curios("ring");
        player.m_150109_().m_6836_(5, cloak());
        airborne(-1, 18);
        tick();
        assertInstanceOf(SentientCloakItem.class, curios.get("ring").getStacks().getStackInSlot(0).m_41720_());
    }

    @Test
    void autoEquipToChestStashesOrDropsTheOldChestItem() {
        Item shirt = new Item(new Item.Properties());
        // With no curios slots added, the cloak goes to the chest and the displaced shirt moves to
        // inventory slot 0.
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(shirt));
        player.m_150109_().m_6836_(5, cloak());
        airborne(-1, 18);
        tick();
        assertInstanceOf(SentientCloakItem.class, player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertSame(shirt, player.m_150109_().m_8020_(0).m_41720_());

        join();
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(shirt));
        // With all 36 inventory slots full, the displaced shirt is dropped; the cloak is also
        // found when held in the offhand.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(shirt));
        player.m_8061_(EquipmentSlot.OFFHAND, cloak());
        airborne(-1, 18);
        tick();
        assertInstanceOf(SentientCloakItem.class, player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertSame(shirt, player.dropped.get(0).m_41720_());
    }

    @Test
    void autoEquipSkipsOthersCloaksAndSafeFalls() {
        ItemStack stack = boundToSomeoneElse();
        player.m_150109_().m_6836_(5, stack);
        // A cloak bound to another player is skipped even at fall distance 30.
        airborne(-1, 30);
        tick();
        player.m_150109_().m_6836_(6, cloak());
        airborne(-1, 17.9F);
        tick();
        // On the ground, fall distance 30 triggers nothing.
        player.onGround = true;
        player.f_19789_ = 30;
        tick();
        assertSame(stack, player.m_150109_().m_8020_(5));
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
    }

    @Test
    void wornCloakCutsFallDamageTo15Percent() {
        // Covers the chest slot and a back curios slot; both must cut the damage alike.
        for (boolean curio : new boolean[] {false, true}) {
            join();
            if (curio) curios("back").get("back").getStacks().setStackInSlot(0, cloak());
            else player.m_8061_(EquipmentSlot.CHEST, cloak());
            // Starting at y 0.05 with speed -1, the landing adds 0.05 to the 10 already fallen.
            player.setPos(0, 0.05, 0);
            airborne(-1, 10);
            Host.serverTick();
            // ceil((10.05 - 3) * 0.15) = 2, where a fall without the cloak takes 8
            assertEquals(18, player.health);
        }
    }
}
