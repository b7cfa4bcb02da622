/*
 * Checks the client half of the cloak: flight keys and movement input reaching the server's
 * CloakFlightState, and the cape a Host skin draws into a RecordingBuffer. Host.clientTick queues
 * work in Host.SERVER_WORK and Host.serverTick runs it, so the queue size between the two counts
 * packets. Each test joins a fresh player and releases any key it presses, since ClientKeybinds
 * holds the mappings statically.
 */
package com.example.sentientcloak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.RecordingBuffer;

class ClientCloakJobsTest {
    @BeforeAll
    static void load() throws Exception {
        Host.load(HeroesExtra.class, Dist.CLIENT);
    }

    @Test
    void flightKeysReachTheServerOncePerChange() {
        ServerPlayer player = Host.join();
        CloakFlightState state = ServerCloakLogic.getState(player);
        ClientKeybinds.FLY_DOWN.setDown(true);
        Host.clientTick();
        assertTrue(Host.SERVER_WORK.isEmpty(), "no cloak worn");

        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModRegistry.CLOAK.get()));
        Host.clientTick();
        Host.clientTick();
        // Two client ticks with the key unchanged give one packet, so input is sent on change
        // rather than every tick.
        assertEquals(1, Host.SERVER_WORK.size());
        Host.serverTick();
        assertTrue(state.flyDown);
        assertFalse(state.flyUp);
        assertEquals(Host.SERVER_LEVEL.m_46467_(), state.lastUpdateGameTime);

        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        Host.clientTick();
        Host.clientTick();
        ClientKeybinds.FLY_DOWN.setDown(false);
        Host.clientTick();
        // Taking the cloak off and releasing the key yield one packet between them.
        assertEquals(1, Host.SERVER_WORK.size());
        Host.serverTick();
        assertFalse(state.flyDown);
    }

    @Test
    void heldMovementAndFlightInputOutlastTheServerTimeout() {
        ServerPlayer player = Host.join();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        CloakFlightState state = ServerCloakLogic.getState(player);
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModRegistry.CLOAK.get()));
        local.f_20900_ = -1;
        ClientKeybinds.FLY_UP.setDown(true);
        // 100 ticks runs well past the 41 after which ServerCloakJobsTest sees stale input
        // cleared, so held input has to keep reaching the server.
        for (int i = 0; i < 100; i++) {
            Host.clientTick();
            Host.serverTick();
        }
        assertTrue(state.move && state.flyUp);

        local.f_20900_ = 0;
        ClientKeybinds.FLY_UP.setDown(false);
        Host.clientTick();
        Host.serverTick();
        assertFalse(state.move || state.flyUp);
    }

    private static List<RecordingBuffer.Vertex> render(String skin) {
        RecordingBuffer buffer = new RecordingBuffer();
        // A new PoseStack starts from the identity pose on each call, so earlier renders do not
        // shift the vertices.
        Host.SKINS.get(skin).m_7392_(Minecraft.m_91087_().f_91074_, 0, 1, new PoseStack(), buffer, 0xF000F0);
        return buffer.vertices;
    }

    /** Degrees the cape's edge leans back from upright. */
    private static double tilt() {
        List<RecordingBuffer.Vertex> vertices = render("default");
        Vector3f edge = new Vector3f(vertices.get(3).position()).sub(vertices.get(0).position());
        // atan2(z, y) measures the lean from vertical: an edge with equal y and z gives 45
        // degrees, one with z 0 gives 0.
        return Math.toDegrees(Math.atan2(edge.z, edge.y));
    }

    @Test
    void capeDrawsTwoTexturedFacesAndTiltsBack() {
        ServerPlayer player = Host.join();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        assertEquals(List.of(), render("default"));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModRegistry.CLOAK.get()));
        for (String skin : List.of("default", "slim")) {
            List<RecordingBuffer.Vertex> vertices = render(skin);
            assertEquals(8, vertices.size());
            vertices.forEach(v -> assertEquals("heroesextra:textures/entity/cloak_cape.png", v.type().texture().toString()));
            assertEquals(-1, vertices.get(0).normal().dot(vertices.get(4).normal()), 1e-6, "faces point opposite ways");
        }

        assertEquals(6, tilt(), 1e-3);
        // Crouching adds 25 degrees, from 6 to 31.
        local.crouching = true;
        assertEquals(31, tilt(), 1e-3);
        local.crouching = false;
        local.onGround = false;
        local.m_20334_(0, -0.2, 0);
        // Falling at 0.2 per tick adds 0.2 * 60 = 12 degrees, giving 18.
        assertEquals(6 + 0.2 * 60, tilt(), 1e-3);

        // Being invisible hides the cape even with the cloak still worn.
        local.invisible = true;
        assertEquals(List.of(), render("slim"));
    }
}
