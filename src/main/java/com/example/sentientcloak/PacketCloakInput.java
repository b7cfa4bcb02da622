/*
 * Carries two flight flags to the server. The handler queues a main-thread task that copies them
 * into the sender's shared flight state and stamps the current game time, which the tick logic
 * uses to reset stale input.
 */
package com.example.sentientcloak;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record PacketCloakInput(boolean flyUp, boolean flyDown) {
    public static void encode(PacketCloakInput msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.flyUp);
        buf.writeBoolean(msg.flyDown);
    }

    public static PacketCloakInput decode(FriendlyByteBuf buf) {
        // Reads the two booleans in the same order that encode writes them.
        return new PacketCloakInput(buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(PacketCloakInput msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;

            CloakFlightState state = ServerCloakLogic.getState(sender);
            state.flyUp = msg.flyUp;
            state.flyDown = msg.flyDown;
            state.lastUpdateGameTime = sender.m_9236_().m_46467_();
        });
        ctx.get().setPacketHandled(true);
    }
}
