// Stand-in for Forge's item registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public V getValue(ResourceLocation name) {
        // Unknown names give null; Forge's item registry gives air.
        return entries.get(name);
    }
}
