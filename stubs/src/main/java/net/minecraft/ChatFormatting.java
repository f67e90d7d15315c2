// Stand-in for Minecraft (the host).
package net.minecraft;

public enum ChatFormatting { RED, GREEN, YELLOW, GOLD, GRAY }
