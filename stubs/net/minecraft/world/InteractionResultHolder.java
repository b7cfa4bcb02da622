// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    /**
     * Takes only the object; Minecraft's holder also takes an InteractionResult.
     */
    public InteractionResultHolder(T object) {
        this.object = object;
    }
}
