// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid;
    private final Level level;
    private double x;
    private double y;
    private double z;
    /** Position at the previous tick. */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    /** Velocity changed on the server, to be sent to the client. */
    public boolean f_19864_;
    public float f_19789_;
    /** Ticks lived. */
    public int f_19797_;
    public boolean onGround;
    public boolean invisible;
    public boolean crouching;
    /**
     * m_20154_ returns this as it is; Minecraft computes the look vector from the pitch and yaw.
     */
    public Vec3 lookAngle = new Vec3(0, 0, 1);
    public float f_19787_;
    public float f_19867_;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /**
     * Stores the coordinates only; Minecraft's setPos also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_6047_() {
        return crouching;
    }

    public Vec3 m_20154_() {
        return lookAngle;
    }
}
