// Stand-in for the Bukkit API: a position in a world. It has no setters, so a Location taken earlier never moves.
package org.bukkit;

/**
 * Bukkit's Location has setters and changes in place; this one cannot.
 */
public class Location {
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }

    /** As in Bukkit, only between two places in one world. */
    public double distance(Location other) {
        if (other.world != world) throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + other.world.getName());
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    @Override
    public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
