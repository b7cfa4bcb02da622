// Stand-in for Minecraft's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Supplier;

import net.minecraft.client.renderer.MultiBufferSource;

public abstract class RenderLayer<T, M> {
    /** The renderer this layer belongs to, handing out its model. */
    private final Supplier<M> parent;

    protected RenderLayer(Supplier<M> parent) {
        this.parent = parent;
    }

    public M m_117386_() {
        return parent.get();
    }

    public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                                 float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                                 float netHeadYaw, float headPitch);
}
