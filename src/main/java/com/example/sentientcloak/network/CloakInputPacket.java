/*
 * Carries three movement flags from a client to the server as booleans and copies them into the
 * sender's CloakFlightState on receipt. handle defers that copy through enqueueWork instead of
 * writing the state directly in the handler.
 */
package com.example.sentientcloak.network;

import com.example.sentientcloak.CloakFlightState;
import com.example.sentientcloak.ServerCloakLogic;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CloakInputPacket {

    public final boolean up;
    public final boolean down;
    public final boolean move;

    public CloakInputPacket(boolean up, boolean down, boolean move) {
        this.up = up;
        this.down = down;
        this.move = move;
    }

    /**
     * Always writes exactly three booleans, so any new field must be added to encode and decode
     * together.
     */
    public static void encode(CloakInputPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.up);
        buf.writeBoolean(msg.down);
        buf.writeBoolean(msg.move);
    }

    public static CloakInputPacket decode(FriendlyByteBuf buf) {
        // Reads must match the write order in encode, up, down then move, or the flags swap
        // silently.
        return new CloakInputPacket(buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(CloakInputPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // With no sending player, the packet is dropped and no state changes.
            if (player == null) return;

            CloakFlightState st = ServerCloakLogic.getState(player);
            st.flyUp = msg.up;
            st.flyDown = msg.down;
            st.move = msg.move;
            // Stamped on every packet, so lastUpdateGameTime tracks this player's most recent
            // input.
            st.lastUpdateGameTime = player.m_9236_().m_46467_();
        });
        // Marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
