// Stand-in for Forge (the host).
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Extends nothing here, unlike Forge, where it extends PlayerEvent and RightClickBlock extends it.
 */
public class PlayerInteractEvent {
    public static class RightClickBlock extends PlayerEvent {
        private final BlockPos pos;
        private final ItemStack stack;

        public RightClickBlock(Player player, BlockPos pos, ItemStack stack) {
            super(player);
            this.pos = pos;
            this.stack = stack;
        }

        public Level getLevel() {
            return getEntity().m_9236_();
        }

        public BlockPos getPos() {
            return pos;
        }

        public ItemStack getItemStack() {
            return stack;
        }
    }
}
