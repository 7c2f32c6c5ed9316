// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), GRAY('7'), AQUA('b'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
