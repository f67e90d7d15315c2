// Stand-in for Minecraft (the host).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Holds only two property keys; Minecraft's class is a full block.
 */
public class EndPortalFrameBlock {
    public static final Property<Direction> f_53042_ = new Property<>();
    public static final Property<Boolean> f_53043_ = new Property<>();
}
