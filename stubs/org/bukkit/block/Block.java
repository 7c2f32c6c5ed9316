// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.block;

import org.bukkit.Material;

/** A block never set is STONE with data 0; setting the type clears the data. */
public class Block {
	private Material type = Material.STONE;
	private byte data;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		this.data = 0;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}
}
