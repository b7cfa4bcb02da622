// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture, BufferedImage image) {
    public static RenderType m_110473_(ResourceLocation texture) {
        String path = "/assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = RenderType.class.getResourceAsStream(path)) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            // Throws on a missing PNG, where Minecraft's render types do not load textures.
            if (image == null) throw new IllegalStateException("No PNG texture at " + path);
            return new RenderType(texture, image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
