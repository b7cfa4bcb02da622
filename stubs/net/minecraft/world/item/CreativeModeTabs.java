// Stand-in for Minecraft's vanilla creative tab keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface CreativeModeTabs {
    ResourceLocation f_256869_ = new ResourceLocation("minecraft", "combat");

    /** Every vanilla tab, in the order the host builds them. */
    List<ResourceLocation> ALL = List.of(new ResourceLocation("minecraft", "building_blocks"),
            new ResourceLocation("minecraft", "tools_and_utilities"), f_256869_,
            new ResourceLocation("minecraft", "food_and_drinks"));
}
