package com.example.sentientcloak.client;

import com.example.sentientcloak.CloakEquip;
import com.example.sentientcloak.ModIds;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders a textured cape quad behind the player's body while a cloak is equipped.
 */
public class CloakCapeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Sampled by renderCapeQuad as a 64x32 texture, with the cape region at (1,1) sized 10x16.
     */
    private static final ResourceLocation CLOAK_TEX =
            new ResourceLocation(ModIds.MODID, "textures/entity/cloak_cape.png");

    public CloakCapeLayer(PlayerRenderer renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack,
                       MultiBufferSource buffer,
                       int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing,
                       float limbSwingAmount,
                       float partialTick,
                       float ageInTicks,
                       float netHeadYaw,
                       float headPitch) {

        if (CloakEquip.getEquippedCloak(player).isEmpty()) return;
        // Both early returns come before the matching call pair below, so nothing is left
        // unbalanced.
        if (player.m_20145_()) return;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(CLOAK_TEX));

        // Must stay paired with the call at the end of the method.
        poseStack.m_85836_();

        // Follow the player's body normally (NOT head-rotation corrected).
        PlayerModel<AbstractClientPlayer> model = this.m_117386_();
        model.f_102810_.m_104299_(poseStack);

        // Move to back-of-torso area (must happen after parent transform so it follows body turn).
        poseStack.m_85837_(0.0D, 0.0D, 0.125D);

        // Body-facing vectors (stable; ignores head turns)
        double dx = Mth.m_14139_(partialTick, player.f_36102_, player.f_36105_)
                - Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_());
        double dy = Mth.m_14139_(partialTick, player.f_36103_, player.f_36106_)
                - Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_());
        double dz = Mth.m_14139_(partialTick, player.f_36104_, player.f_36075_)
                - Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_());

        // Degrees converted to radians, then (dx, dz) is projected onto the body's back axis
        // (swingBackward) and side axis (swingSide).
        float bodyRot = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_);
        double sin = Mth.m_14031_(bodyRot * ((float) Math.PI / 180F));
        double cos = -Mth.m_14089_(bodyRot * ((float) Math.PI / 180F));

        // Example: dy = 0.5 gives 5; the clamp keeps it within -6..32, but sway and the 25 added
        // below are applied after it.
        float lift = (float) dy * 10.0F;
        lift = Mth.m_14036_(lift, -6.0F, 32.0F);

        // Example: 0.3 along the back axis gives 30, capped to 0..150, then halved to 15 degrees
        // at the rotation.
        float swingBackward = (float) (dx * sin + dz * cos) * 100.0F;
        swingBackward = Mth.m_14036_(swingBackward, 0.0F, 150.0F);

        float swingSide = (float) (dx * cos - dz * sin) * 100.0F;
        swingSide = Mth.m_14036_(swingSide, -20.0F, 20.0F);

        // Subtle sway from walking
        float walkRot = Mth.m_14179_(partialTick, player.f_36099_, player.f_36100_);
        float sway = Mth.m_14031_(
                Mth.m_14179_(partialTick, player.f_19867_, player.f_19787_) * 6.0F
        ) * 32.0F * walkRot;
        lift += sway;

        // When this holds, the cape tilts 25 more and its pivot moves up 0.15.
        if (player.m_6047_()) {
            lift += 25.0F;
            poseStack.m_85837_(0.0D, 0.15D, 0.0D);
        }

        // --- Gliding: Slow Falling OR falling slowly while airborne ---

        double vy = player.m_20184_().f_82480_; // negative when falling
        boolean gliding;
        float glideExtra = 0.0F;
        boolean slowFalling = player.m_21023_(MobEffects.f_19591_);
        // Only a downward speed under 0.12 counts; zero or rising speed does not.
        boolean slowSinking = vy < 0.0D
                && vy > -0.12D; // delta-movement threshold

        gliding = !player.m_20096_() && (slowFalling || slowSinking);

        if (!player.m_20096_()) {
            // Rising speed clamps to 0. Example: vy = -0.1 gives 6, plus 10 if gliding, so 16; the
            // most is 21 + 10 = 31.
            float dyNeg = (float) Mth.m_14008_(-vy, 0.0D, 0.35D);
            // Push up in proportion to fall speed
            glideExtra = dyNeg * 60.0F;
            if (gliding) glideExtra += 10.0F; // extra lift while gliding
        }
        // ----------------------------------------------------------------
        final float GRAVITY = 6.0F;

        // Cloak Backward

        poseStack.m_252781_(Axis.f_252529_.m_252977_(GRAVITY + swingBackward / 2.0F + lift + glideExtra));

        // Cloak Side to Side
        poseStack.m_252781_(Axis.f_252403_.m_252977_(swingSide / 2.0F));
        // The three rotations compose in this order; reordering them changes the final tilt.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - swingSide / 2.0F));

        // Render using the texture-mapped quad renderer
        renderCapeQuad(poseStack, vc, packedLight);

        poseStack.m_85849_();
    }

    /**
     * Renders a quad that maps the atlas region (in pixels) to the quad geometry.
     * Atlas region: starts at (1,1) and is 10x16 px in a 64x32 px texture.
     */
    private static void renderCapeQuad(PoseStack poseStack, VertexConsumer vc, int packedLight) {
        final float atlasW = 64.0f;
        final float atlasH = 32.0f;

        // Starting pixel coordinates (top-left of cape in atlas)
        final float startX = 1.0f;
        final float startY = 1.0f;

        // Size in pixels (width x height)
        final float pixW = 10.0f;
        final float pixH = 16.0f;

        // Geometry dimensions (width x height in world units)
        final float halfW = 10.0f / 32.0f;
        // Example: halfW = 10/32 = 0.3125, so the cape is 0.625 wide and 1.0 tall.
        final float h = 1.0f;

        // Pixel values (scaled)
        final float u0 = startX / atlasW;
        final float v0 = startY / atlasH;

        // Example: u1 = 11/64 = 0.171875, v1 = 17/32 = 0.53125. v1 sits at y = 0 and v0 at y = h.
        final float u1 = (startX + pixW) / atlasW;
        final float v1 = (startY + pixH) / atlasH;

        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Matrix3f nmat = poseStack.m_85850_().m_252943_();

        // Front face
        vc.m_252986_(mat, -halfW, 0.0f, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u0, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, 1)
                .m_5752_();

        vc.m_252986_(mat,  halfW, 0.0f, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, 1)
                .m_5752_();

        vc.m_252986_(mat,  halfW,  h, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u1, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, 1)
                .m_5752_();

        vc.m_252986_(mat, -halfW,  h, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u0, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, 1)
                .m_5752_();

        // Back face (offset slightly to avoid z-fighting)
        final float back = -0.001f;
        // Same corners in reverse order with a flipped normal, so this face points the opposite
        // way.
        vc.m_252986_(mat, -halfW,  h, back)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u0, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, -1)
                .m_5752_();

        vc.m_252986_(mat,  halfW,  h, back)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u1, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, -1)
                .m_5752_();

        vc.m_252986_(mat,  halfW, 0.0f, back)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, -1)
                .m_5752_();

        vc.m_252986_(mat, -halfW, 0.0f, back)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u0, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(nmat, 0, 0, -1)
                .m_5752_();
    }
}
