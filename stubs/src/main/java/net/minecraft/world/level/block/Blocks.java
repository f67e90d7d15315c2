// Stand-in for Minecraft (the host).
package net.minecraft.world.level.block;

public enum Blocks { AIR, f_50258_ }
