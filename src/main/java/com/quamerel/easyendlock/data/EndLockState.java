/*
 * Holds a server's End lock settings as saved data. get fetches the instance kept under the mod
 * id, and commands and event handlers read and change it through the accessors. The three flags go
 * to and from a tag, while the countdown lives only in memory.
 */
package com.quamerel.easyendlock.data;

import com.quamerel.easyendlock.EasyEndLock;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-saved data for end lock state.
 */
public class EndLockState extends SavedData {
    /**
     * These defaults apply only to a fresh instance, so a new world starts locked with partial
     * fill allowed and the dimension open.
     */
    private boolean locked = true;
    private boolean allowPartialFill = true;
    private boolean lockDimension = false;

    // Countdown timer in ticks (0 = no countdown)
    private int countdownTicks = 0;

    public static EndLockState get(MinecraftServer server) {
        // load and the no-argument constructor are passed as the two factories, keyed by MODID.
        return server.m_129783_().m_8895_().m_164861_(EndLockState::load, EndLockState::new, EasyEndLock.MODID);
    }

    public static EndLockState load(CompoundTag tag) {
        EndLockState state = new EndLockState();
        state.locked = tag.m_128471_("locked");
        state.allowPartialFill = tag.m_128471_("allowPartialFill");
        state.lockDimension = tag.m_128471_("lockDimension");
        // Countdown is not persisted
        return state;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("locked", this.locked);
        tag.m_128379_("allowPartialFill", this.allowPartialFill);
        tag.m_128379_("lockDimension", this.lockDimension);
        return tag;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        m_77762_();
    }

    public boolean isAllowPartialFill() {
        return allowPartialFill;
    }

    public void setAllowPartialFill(boolean allowPartialFill) {
        this.allowPartialFill = allowPartialFill;
        m_77762_();
    }

    public boolean isLockDimension() {
        return lockDimension;
    }

    public void setLockDimension(boolean lockDimension) {
        this.lockDimension = lockDimension;
        m_77762_();
    }

    public int getCountdownTicks() {
        return countdownTicks;
    }

    public void setCountdownTicks(int countdownTicks) {
        this.countdownTicks = countdownTicks;
        // Don't set dirty for countdown - it's transient
    }
}
