// Bukkit API stand-in: a position with a facing.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private double x, y, z;
    private float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYaw() { return yaw; }

    public float getPitch() { return pitch; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

    /** Yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces straight down. */
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch), xz = Math.cos(pitchRad);
        return new Vector(-xz * Math.sin(yawRad), -Math.sin(pitchRad), xz * Math.cos(yawRad));
    }

    /**
     * A zero vector gives pitch 0 here, where Bukkit sets 90. In both, a vector pointing straight
     * up or down keeps the old yaw.
     */
    public Location setDirection(Vector v) {
        double xz = Math.hypot(v.x(), v.z());
        if (xz > 0) {
            yaw = (float) ((Math.toDegrees(Math.atan2(-v.x(), v.z())) + 360) % 360);
        }
        pitch = (float) Math.toDegrees(Math.atan2(-v.y(), xz));
        return this;
    }

    @Override
    public Location clone() { return new Location(x, y, z, yaw, pitch); }
}
