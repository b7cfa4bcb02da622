/*
 * Attaches one CloakCapeLayer to each player renderer, for the default and the slim skin, when
 * Forge fires the client-only AddLayers event on the mod bus.
 */
package com.example.sentientcloak.client;

import com.example.sentientcloak.ModIds;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge event hook to attach our cape layer to player renderers.
 */
@Mod.EventBusSubscriber(modid = ModIds.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientLayers {
    private ClientLayers() {}

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        Object defaultSkin = event.getSkin("default");
        // The instanceof pattern both casts and skips a skin whose renderer is null or is not a
        // PlayerRenderer, so neither missing skin throws.
        if (defaultSkin instanceof PlayerRenderer defaultRenderer) {
            defaultRenderer.m_115326_(new CloakCapeLayer(defaultRenderer));
        }
        Object slimSkin = event.getSkin("slim");
        if (slimSkin instanceof PlayerRenderer slimRenderer) {
            slimRenderer.m_115326_(new CloakCapeLayer(slimRenderer));
        }
    }
}
