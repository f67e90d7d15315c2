// Stand-in for Minecraft (the host).
package net.minecraft.world.item;

public enum Items { f_42545_, STICK }
