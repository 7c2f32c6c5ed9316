// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** What a player's hit and break have in common: the player, the block, and whether it was cancelled. */
public abstract class BlockEvent {
	private final Player player;
	private final Block block;
	private boolean cancelled;

	protected BlockEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
