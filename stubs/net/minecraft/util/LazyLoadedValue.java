// Stand-in for Minecraft's LazyLoadedValue.
package net.minecraft.util;

import java.util.function.Supplier;

public class LazyLoadedValue<T> {
    private final Supplier<T> factory;
    private T value;

    public LazyLoadedValue(Supplier<T> factory) {
        this.factory = factory;
    }

    /** Computes the value on first request. */
    public T m_13971_() {
        if (value == null) value = factory.get();
        return value;
    }
}
