// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public interface MobEffects {
    MobEffect f_19591_ = new MobEffect("slow_falling");
    MobEffect f_19606_ = new MobEffect("resistance");
}
