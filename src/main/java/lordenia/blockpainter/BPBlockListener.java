/*
 * Turns a painting player's hit on a block into a swap of that block for the one held in hand.
 * When a player's flag in BPCommands.Painting is true, damaging a block, or breaking it while in
 * creative mode with the enable-creative setting on, sets the block's type and data to those of
 * the held item. Both handlers apply the same checks: neither the target nor the held material may
 * be in BPCommands.NotAllowed, the held item must be a block, and air is painted only when
 * replace-with-air is true. The static plugin field is filled by the constructor, which the static
 * onBlockBreak_Func relies on.
 */
package lordenia.blockpainter;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.inventory.ItemStack;

public class BPBlockListener implements Listener {
	/**
	 * Static, so each construction overwrites it; the static onBlockBreak_Func reads the config
	 * through it.
	 */
	public static BlockPainter plugin;
	public BPBlockListener(BlockPainter instance) {
		plugin = instance;
	}
	
	/**
	 * HIGH priority runs after LOW and NORMAL handlers, so handlers at HIGHEST or MONITOR still
	 * see the cancellation set here.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockDamage(BlockDamageEvent event) {
		onBlockDamage_Func(event);
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) {
		onBlockBreak_Func(event);
	}
	
	/**
	 * If they pass NOTALLOWED restriction, and they are painting.
	 */
	@SuppressWarnings("deprecation")
	private void onBlockDamage_Func(BlockDamageEvent event) {
    	// A player with no entry, or with false, is skipped; get is only unboxed after
    	// containsKey, so a missing entry cannot throw here.
    	if ((BPCommands.Painting.containsKey(event.getPlayer())) && (BPCommands.Painting.get(event.getPlayer()) == true)) {
    		Block block = null;
        	Player player = null;
        	if (event instanceof BlockDamageEvent) {
        		block = event.getBlock();
        		player = event.getPlayer();
        		if (!BPCommands.NotAllowed.contains(block.getType())) { //make sure we're not going to replace a blocked ID
		    	    if (player.getItemInHand().getType().isBlock()) {// make sure we've got a block in hand
		    	    	ItemStack setBlock = player.getItemInHand();
		    	    	if (!BPCommands.NotAllowed.contains(setBlock.getType())) {
		    	    		// Air is applied only when the config allows it, and in that branch
		    	    		// the event is not cancelled, so the damage goes on as usual.
		    	    		if (setBlock.getType() == Material.AIR) {
		    	    			if (plugin.getConfig().getBoolean("replace-with-air")) {
		    	    				block.setType(setBlock.getType());
					    	    	// Copies the held item's legacy data byte, so variants such as
					    	    	// wool colour carry over to the painted block.
					    	    	block.setData(setBlock.getData().getData());
		    	    			}
		    	    			else {
		    	    				return;
		    	    			}
		    	    		}
		    	    		else {
		    	    			block.setType(setBlock.getType());
		    	    	    	block.setData(setBlock.getData().getData());
		    	    	    	// Cancelling keeps the damage from going on against the block that
		    	    	    	// was just repainted.
		    	    	    	event.setCancelled(true);
		    	    		}
		    	    	}
		    	    }
    	    	}
        	}
    	}
	}
	
	@SuppressWarnings("deprecation")
	public static void onBlockBreak_Func(BlockBreakEvent event) {
		Player player = event.getPlayer();
		// Both the enable-creative setting and creative mode are required; otherwise the break
		// proceeds untouched.
		if (plugin.getConfig().getBoolean("enable-creative") && player.getGameMode().equals(GameMode.CREATIVE)) {
			if ((BPCommands.Painting.containsKey(player)) && (BPCommands.Painting.get(player) == true)) {
				Block block = event.getBlock();
        		if (!BPCommands.NotAllowed.contains(block.getType())) { //make sure we're not going to replace a blocked ID
		    	    if (player.getItemInHand().getType().isBlock()) {// make sure we've got a block in hand
		    	    	ItemStack setBlock = player.getItemInHand();
		    	    	if (!BPCommands.NotAllowed.contains(setBlock.getType())) {
		    	    		if (setBlock.getType() == Material.AIR) {
		    	    			if (plugin.getConfig().getBoolean("replace-with-air")) {
		    	    				block.setType(setBlock.getType());
					    	    	block.setData(setBlock.getData().getData());
		    	    			}
		    	    			else {
		    	    				return;
		    	    			}
		    	    		}
		    	    		else {
		    	    			block.setType(setBlock.getType());
		    	    	    	block.setData(setBlock.getData().getData());
		    	    	    	// Cancelling the break keeps the newly painted block in place
		    	    	    	// instead of removing it.
		    	    	    	event.setCancelled(true);
		    	    		}
		    	    	}
		    	    }
    	    	}
			}
		}
	}
}
