// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Player player, Block block) {
		super(player, block);
	}
}
