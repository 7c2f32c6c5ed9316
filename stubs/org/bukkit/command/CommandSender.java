// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	/** The stand-in server prints what a sender is sent, without its colour codes. */
	default void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + message.replaceAll("\u00A7.", ""));
	}
}
