// Stand-in for Minecraft (the host).
package net.minecraft.resources;

public record ResourceKey<T>(String name) {
}
