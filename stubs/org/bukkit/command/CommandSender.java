// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	/** Any sender that is not a Player, such as the console, is op and has every permission. */
	default boolean isOp() {
		return true;
	}

	default boolean hasPermission(String node) {
		return isOp();
	}

	/** The stand-in server prints what a sender is sent, without its colour codes. */
	default void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + message.replaceAll("\u00A7.", ""));
	}
}
