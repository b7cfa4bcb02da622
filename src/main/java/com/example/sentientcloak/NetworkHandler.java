/*
 * Creates one simple channel whose version string must match exactly on both sides, and registers
 * the input packet under the next id.
 */
package com.example.sentientcloak;

import com.example.sentientcloak.network.CloakInputPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Client and server each accept only this exact string, so a peer with a different value
     * cannot connect on this channel.
     */
    private static final String PROTOCOL = "2";
    private static int id = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ModIds.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private NetworkHandler() {}

    public static void init() {
        CHANNEL.messageBuilder(CloakInputPacket.class, id++)
                .encoder(CloakInputPacket::encode)
                .decoder(CloakInputPacket::decode)
                .consumerMainThread(CloakInputPacket::handle)
                .add();
    }
}
