/*
 * Entry class of the mod: its constructor puts one EasyEndLockEvents instance on the Forge event
 * bus, which registers the commands and enforces the lock.
 */
package com.quamerel.easyendlock;

import com.quamerel.easyendlock.event.EasyEndLockEvents;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * Main mod class for EasyEndLock.
 */
@Mod(EasyEndLock.MODID)
public class EasyEndLock {
    public static final String MODID = "easyendlock";

    public EasyEndLock() {
        MinecraftForge.EVENT_BUS.register(new EasyEndLockEvents());
    }
}
