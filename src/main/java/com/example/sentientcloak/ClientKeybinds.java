/*
 * Registers two client-only key mappings on the mod event bus, defaulting to space and left shift,
 * and keeps them in static fields so other client code can read them once registration has run.
 */
package com.example.sentientcloak;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ModIds.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientKeybinds {
    private ClientKeybinds() {}

    /**
     * Null until registerKeys runs during key mapping registration.
     */
    public static KeyMapping FLY_UP;
    public static KeyMapping FLY_DOWN;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // 32 = space, 340 = left shift (GLFW key codes)
        FLY_UP = new KeyMapping("key.heroesextra.fly_up", 32, "key.categories.heroesextra");
        FLY_DOWN = new KeyMapping("key.heroesextra.fly_down", 340, "key.categories.heroesextra");
        event.register(FLY_UP);
        event.register(FLY_DOWN);
    }
}
