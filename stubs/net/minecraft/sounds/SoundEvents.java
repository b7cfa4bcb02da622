// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public interface SoundEvents {
    SoundEvent f_11678_ = new SoundEvent();
}
