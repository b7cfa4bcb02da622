// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceLocation tabKey;
    private final List<ItemLike> entries;

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey, List<ItemLike> entries) {
        this.tabKey = tabKey;
        this.entries = entries;
    }

    public ResourceLocation getTabKey() {
        return tabKey;
    }

    /** Adds an item to the tab. */
    public void m_246326_(ItemLike item) {
        entries.add(item);
    }
}
