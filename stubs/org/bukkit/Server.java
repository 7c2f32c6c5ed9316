// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in that plugin.yml names, enables it, and plays console lines to it until
 * "stop" or the end of input; README.md lists the lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final CommandSender console = () -> "CONSOLE";
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no main method, whereas this class loads the plug-in
	 * and drives it from console lines itself.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		server.plugin.init(server, description);
		server.plugin.onEnable();
		server.pluginManager.callEvent(new PluginEnableEvent());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line.trim().split(" +"));
			}
			catch (Exception e) {
				System.out.println("An internal error occurred: " + e);
			}
		}
		server.plugin.onDisable();
		server.pluginManager.callEvent(new PluginDisableEvent());
	}

	private void run(String[] words) throws Exception {
		if (words[0].startsWith("/")) {
			command(console, words, 0);
			return;
		}
		if (words[0].equals("set")) {
			Block block = block(words, 1);
			block.setType(Material.valueOf(words[4]));
			block.setData(data(words, 5));
			return;
		}
		Player player = players.computeIfAbsent(words[0], Player::new);
		if (words[1].startsWith("/")) {
			command(player, words, 1);
			return;
		}
		switch (words[1]) {
		case "op":
			player.setOp(true);
			break;
		case "perm":
			player.addPermission(words[2]);
			break;
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(words[2]), data(words, 3)));
			break;
		case "gamemode":
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "hit":
			pluginManager.callEvent(new BlockDamageEvent(player, block(words, 2)));
			print(words, 2);
			break;
		case "break":
			BlockBreakEvent event = new BlockBreakEvent(player, block(words, 2));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				block(words, 2).setType(Material.AIR);
			}
			print(words, 2);
			break;
		default:
			System.out.println("Unknown command");
		}
	}

	/** Runs "/name args..." for the sender, as the plugin.yml command of that name. */
	private void command(CommandSender sender, String[] words, int start) {
		String label = words[start].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			System.out.println("Unknown command");
			return;
		}
		command.execute(sender, label, Arrays.copyOfRange(words, start + 1, words.length));
	}

	private Block block(String[] words, int start) {
		return blocks.computeIfAbsent(words[start] + " " + words[start + 1] + " " + words[start + 2], key -> new Block());
	}

	private void print(String[] words, int start) {
		Block block = block(words, start);
		System.out.println("block " + words[start] + " " + words[start + 1] + " " + words[start + 2] + ": " + block.getType() + ":" + block.getData());
	}

	private static byte data(String[] words, int index) {
		return words.length > index ? Byte.parseByte(words[index]) : 0;
	}
}
