// Stand-in host's vertex buffer, in place of Minecraft's renderer: records each vertex's texture, position and normal.
package standin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBuffer implements MultiBufferSource, VertexConsumer {
    public record Vertex(RenderType type, Vector3f position, Vector3f normal) {
    }

    public final List<Vertex> vertices = new ArrayList<>();
    private RenderType type;
    private Vector3f position;
    private Vector3f normal;

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        this.type = type;
        return this;
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    /**
     * Colour, texture coordinates, overlay and light are discarded here, whereas Minecraft's
     * vertex buffers write them into each vertex.
     */
    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int overlay) {
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z) {
        normal = normalMatrix.transform(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(type, position, normal));
    }
}
