// Stand-in for Minecraft (the host).
package net.minecraft.world.item;

public record ItemStack(Items item) {
    public boolean m_150930_(Items other) {
        return item == other;
    }
}
