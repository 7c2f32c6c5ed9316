// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor, and sends the usage when it returns false. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, this tests no command permission first.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
