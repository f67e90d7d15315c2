// Stand-in for Minecraft (the host).
package net.minecraft.core;

public enum Direction {
    /**
     * Only four horizontal values, where Minecraft's Direction also has UP and DOWN.
     */
    NORTH(0, -1, Axis.Z), SOUTH(0, 1, Axis.Z), WEST(-1, 0, Axis.X), EAST(1, 0, Axis.X);

    public final int dx;
    public final int dz;
    private final Axis axis;

    Direction(int dx, int dz, Axis axis) {
        this.dx = dx;
        this.dz = dz;
        this.axis = axis;
    }

    public Axis m_122434_() {
        return axis;
    }

    public enum Axis { X, Y, Z }
}
