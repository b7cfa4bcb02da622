/*
 * Mod entry point: the constructor wires item registration and the creative tab listener onto the
 * mod bus, registers the network packet, then registers the server gameplay handler on the global
 * Forge bus.
 */
package com.example.sentientcloak;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ModIds.MODID)
public class HeroesExtra {
    /**
     * The same id as ModIds.MODID, which the annotation and registries use.
     */
    public static final String MODID = ModIds.MODID;

    public HeroesExtra() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModRegistry.register(modBus);

        // Network
        NetworkHandler.init();

        // Gameplay
        MinecraftForge.EVENT_BUS.register(new ServerCloakLogic());
    }
}
