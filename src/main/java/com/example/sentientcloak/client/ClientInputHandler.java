package com.example.sentientcloak.client;

import com.example.sentientcloak.ClientKeybinds;
import com.example.sentientcloak.CloakEquip;
import com.example.sentientcloak.NetworkHandler;
import com.example.sentientcloak.network.CloakInputPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side: reads the configurable flight keys and the movement input and syncs them to the
 * server.
 * Only sends key states while the player has an equipped cloak; when the cloak is
 * removed, a single "released" state is sent.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientInputHandler {
    /**
     * Last key state sent to the server; packets go out when it changes, and every 20 ticks while a
     * key is held, so the server's 40-tick timeout does not clear it.
     */
    private static boolean lastUp = false;
    private static boolean lastDown = false;
    private static boolean lastMove = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handle only one phase so the check runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Returns without resetting the saved state, which is kept until a player exists again.
        if (player == null) return;

        // Only send while a cloak is equipped
        if (CloakEquip.getEquippedCloak(player).isEmpty()) {
            // Sends a single release only if something was still held; later ticks send nothing.
            if (lastUp || lastDown || lastMove) {
                lastUp = lastDown = lastMove = false;
                NetworkHandler.CHANNEL.sendToServer(new CloakInputPacket(false, false, false));
            }
            return;
        }

        // A null keybind reads as not pressed.
        boolean up = ClientKeybinds.FLY_UP != null && ClientKeybinds.FLY_UP.m_90857_();
        boolean down = ClientKeybinds.FLY_DOWN != null && ClientKeybinds.FLY_DOWN.m_90857_();

        // Any nonzero f_20902_ or f_20900_ counts as movement input.
        boolean move = player.f_20902_ != 0.0f || player.f_20900_ != 0.0f;

        if (up != lastUp || down != lastDown || move != lastMove
                || ((up || down || move) && player.f_19797_ % 20 == 0)) {
            lastUp = up;
            lastDown = down;
            lastMove = move;
            NetworkHandler.CHANNEL.sendToServer(new CloakInputPacket(up, down, move));
        }
    }
}
