// Stand-in for Minecraft (the host).
package net.minecraft.nbt;

import java.util.Properties;

public class CompoundTag {
    public final Properties values = new Properties();

    public void m_128379_(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public boolean m_128471_(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }
}
