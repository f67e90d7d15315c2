// Stand-in for Minecraft (the host).
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {
}
