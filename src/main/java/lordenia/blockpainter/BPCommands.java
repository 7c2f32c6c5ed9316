/*
 * Handles the /bp command and holds the shared state the listener reads: the per-player Painting
 * flag and the NotAllowed material list. Each call is first echoed to standard output with the
 * sender's name and arguments, then dispatched on the first argument: paint flips the caller's
 * flag, v or version reports the plugin version, config reads or writes one setting, and creative,
 * cr or c flips enable-creative. Config writes are saved at once, and the listener reads the
 * config on each event, so changes take effect right away. Recognised subcommands return true even
 * on error, while no argument or an unknown one returns false.
 */
package lordenia.blockpainter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BPCommands implements CommandExecutor {
	/**
	 * Static and set by the constructor; the config and creative branches read and save settings
	 * through it.
	 */
	public static BlockPainter plugin;
	public BPCommands(BlockPainter instance) {
		plugin = instance;
	}
	/**
	 * Keyed by the Player object; true means painting is on, and a player with no entry counts as
	 * off.
	 */
	public static HashMap<Player, Boolean> Painting = new HashMap<Player, Boolean>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] arg) {
		// Command.getName gives the registered name, not the typed alias; e.g. Steve typing /bp
		// config x 1 prints "[Steve] /bp config x 1".
		String commandString = "[" + sender.getName() + "] /" + command.getName();
		for (int i = 0; i < arg.length; i++) { // create the rest of the cmd in pieces
			commandString += " " + arg[i];
		}
		System.out.println(commandString);
		if (arg.length > 0) { // main command /bp
			String subCommand = arg[0];
			if (subCommand.equalsIgnoreCase("paint")) {
				// The painting flag is keyed by Player, so the console and other non-player
				// senders are refused.
				if (!(sender instanceof Player)) {
					sender.sendMessage(ChatColor.RED + "Only players can paint.");
					return true;
				}
				Player player = (Player) sender;
				// Operators pass without holding the blockpainter.paint node.
				if (player.isOp() || player.hasPermission("blockpainter.paint")) { // check if they have access to the main command
					// Toggle rule: a missing entry or false becomes true, and true becomes false;
					// each path replies and returns true.
					if (Painting.containsKey(player)) {
						if (Painting.get(player) == true) {
							Painting.put(player, false);
							player.sendMessage(ChatColor.GOLD + "Painting disabled");
							return true;
						}
						else {
							Painting.put(player, true);
							player.sendMessage(ChatColor.GOLD + "Painting enabled");
							return true;
						}
					}
					else {
						Painting.put(player, true);
						player.sendMessage(ChatColor.GOLD + "Painting enabled");
						return true;
					}
				}
				else {
					player.sendMessage(ChatColor.RED + "You do not have permission to use that command.");
					return true;
				}
			}
			else if (subCommand.equalsIgnoreCase("v") || subCommand.equalsIgnoreCase("version")) {
				sender.sendMessage(ChatColor.GRAY + "You are running " + ChatColor.GOLD + "BlockPainter " + ChatColor.GRAY + BlockPainter.info.getVersion());
				return true;
			}
			else if (subCommand.equalsIgnoreCase("config")) {
				if (sender.isOp() || sender.hasPermission("blockpainter.config")) {
					// Three arguments means a write, e.g. /bp config replace-with-air true.
					if (arg.length == 3) { // /bp config command value
						// Because the key is lowercased before lookup, only settings whose keys
						// are written in lower case can be matched.
						String configOption = arg[1].toLowerCase(); // get the option, case-insensitive
				        // The value is lowercased too, so a string setting is always stored in
				        // lower case.
				        String setValue = arg[2].toLowerCase(); // get the new value the user wants it set too.
						String explain; // description of the option to send to player
						// Only keys that already exist can be written; the type of the current
						// value decides how the input is parsed, checked in the order boolean,
						// double, int, long, string.
						if (plugin.getConfig().isSet(configOption)) { // make sure this option we want to set does in fact exist...
							/* BOOLEAN */ if (plugin.getConfig().isBoolean(configOption)) {
								explain = "boolean (true|false)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								// Only true or false is accepted; any other word, such as yes, is
								// rejected and nothing is saved.
								if (setValue.equalsIgnoreCase("true")) {
									plugin.getConfig().set(configOption, true); // set to the new value
									setValue = "true";
								}
								else if (setValue.equalsIgnoreCase("false")) {
									plugin.getConfig().set(configOption, false); // set to the new value
									setValue = "false";
								}
								else {
									sender.sendMessage(ChatColor.RED + "\"" + ChatColor.AQUA + setValue + ChatColor.RED + "\" is an invalid boolean.");
									return true;
								}
							}
							
							/* DOUBLE */ else if (plugin.getConfig().isDouble(configOption)) {
								explain = "double (X.X)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								Double setFinal = null;
								try{
									// setValue is replaced by the parsed form, so an input of 10
									// is echoed back as 10.0.
									setFinal = Double.parseDouble(setValue);
									setValue = setFinal + "";
								}
								catch (NumberFormatException e) {
									sender.sendMessage(ChatColor.RED + "\"" + ChatColor.AQUA + setValue + ChatColor.RED + "\" is not a valid double. ex: '10.0'");
									return true;
								}
								plugin.getConfig().set(configOption, setFinal); // set to the new value
							}
							/* INT */ else if (plugin.getConfig().isInt(configOption)) {
								explain = "int (X)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is an " + explain);
								Integer setFinal = null;
								try{
									// parseInt rejects decimals and anything outside the int
									// range, e.g. 3.5 fails and nothing is saved.
									setFinal = Integer.parseInt(setValue);
									setValue = setFinal + "";
								}
								catch (NumberFormatException e) {
									sender.sendMessage(ChatColor.RED + "\"" + ChatColor.AQUA + setValue + ChatColor.RED + "\" is not a valid int. ex: '10'");
									return true;
								}
								plugin.getConfig().set(configOption, setFinal); // set to the new value
							}
							/* LONG */ else if (plugin.getConfig().isLong(configOption)) {
								explain = "long (X)";
								Long setFinal = null;
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								try{
									// As with int, decimals and values outside the long range fail
									// with NumberFormatException and return before saving.
									setFinal = Long.parseLong(setValue);
									setValue = setFinal + "";
								}
								catch (NumberFormatException e) {
									sender.sendMessage(ChatColor.RED + "\"" + ChatColor.AQUA + setValue + ChatColor.RED + "\" is not a valid long. ex: '10'");
									return true;
								}
								plugin.getConfig().set(configOption, setFinal); // set to the new value
							}
							
							/* STRING */ else if (plugin.getConfig().isString(configOption)) {
								explain = "string (blah)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								// Any text is accepted and stored as the lowercased string.
								plugin.getConfig().set(configOption, setValue); // set to the new value
							}
							
							// Also reached when the current value is of none of the five types;
							// then nothing is set, but the save and confirmation still run.
							plugin.saveConfig();
							sender.sendMessage(ChatColor.GRAY + "You have set " + ChatColor.AQUA + configOption + ChatColor.GRAY + " to " + ChatColor.AQUA + setValue);
							return true;
						}
						else {
							sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.RED + " does not exist.");
							return true;
						}
					}
					else if (arg.length == 2) {// /bp config command
						// Two arguments means a read, e.g. /bp config enable-creative shows its
						// current value.
						String configOption = arg[1].toLowerCase(); // get the option, case-insensitive
						if (plugin.getConfig().isSet(configOption)) { // make sure the option exists
							String curValue = null; // the variable for the current value
							String explain;
							/* STRING */ if (plugin.getConfig().isString(configOption)) {
								explain = "string (blah)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								curValue = plugin.getConfig().getString(configOption) + "";
							}
							/* BOOLEAN */ else if (plugin.getConfig().isBoolean(configOption)) {
								explain = "boolean (true|false)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								curValue = plugin.getConfig().getBoolean(configOption) + "";
							}
							/* DOUBLE */ else if (plugin.getConfig().isDouble(configOption)) {
								explain = "double (X.X)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								curValue = plugin.getConfig().getDouble(configOption) + "";
							}
							/* INT */ else if (plugin.getConfig().isInt(configOption)) {
								explain = "int (X)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is an " + explain);
								curValue = plugin.getConfig().getInt(configOption) + "";
							}
							/* LONG */ else if (plugin.getConfig().isLong(configOption)) {
								explain = "long (X)";
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is a " + explain);
								curValue = plugin.getConfig().getLong(configOption) + "";
							}
							
							// curValue stays null only when the stored value matches none of the
							// five type checks, such as a list or section.
							if (curValue == null) {
								sender.sendMessage(ChatColor.RED + "No value is set for " + ChatColor.AQUA + configOption);
								return true;
							}
							else {
								sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.GRAY + " is set to: " + ChatColor.AQUA + curValue);
								return true;
							}
						}
						else {
							sender.sendMessage(ChatColor.AQUA + configOption + ChatColor.RED + " is not a valid config option!");
							return true;
						}
					}
					else {
						// Any other count, e.g. /bp config with no option, lands here.
						sender.sendMessage(ChatColor.GRAY + "Invalid number of arguments.");
						sender.sendMessage(ChatColor.GRAY + "/bp config [config option] (option value)");
						return true;
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "You do not have permission to use that command.");
					return true;
				}
			}
			else if (subCommand.equalsIgnoreCase("creative") || subCommand.equalsIgnoreCase("cr") || subCommand.equalsIgnoreCase("c")) {
				// make sure they have access to the command.
				if (sender.hasPermission("blockpainter.config") || sender.isOp()) {
					// The flipped value is saved below, and onBlockBreak_Func reads it on each
					// break, so the change applies to the next break.
					Boolean config = plugin.getConfig().getBoolean("enable-creative");
					if (config) {
						plugin.getConfig().set("enable-creative", false);
						sender.sendMessage(ChatColor.GRAY + "Creative painting has been" + ChatColor.GREEN + " disabled.");
					}
					else if (!config) {
						plugin.getConfig().set("enable-creative", true);
						sender.sendMessage(ChatColor.GRAY + "Creative painting has been" + ChatColor.GREEN + " enabled.");
					}
					plugin.saveConfig();
					return true;
				}
				else {
					sender.sendMessage(ChatColor.RED + "You do not have permission to use that command.");
					return true;
				}
			}
		}
		// Returning false makes Bukkit send the usage text declared for the command.
		return false; 
	}
	
	/**
	 * Materials listed here are refused both as the block being hit and as the block held;
	 * Arrays.asList gives a fixed-size list, and contains scans it one element at a time.
	 */
	public static List<Material> NotAllowed = Arrays.asList(
			Material.TORCH,
			Material.FIRE,
			Material.WATER,
			Material.STATIONARY_WATER,
			Material.REDSTONE_WIRE,
			Material.REDSTONE_TORCH_ON,
			Material.REDSTONE_TORCH_OFF,
			Material.VINE,
			Material.WATER_LILY,
			Material.LAVA,
			Material.STATIONARY_LAVA,
			Material.WHEAT,
			Material.COBBLESTONE_STAIRS,
			Material.WOOD_STAIRS,
			Material.BRICK_STAIRS,
			Material.NETHER_BRICK_STAIRS,
			Material.FENCE,
			Material.FENCE_GATE,
			Material.SUGAR_CANE_BLOCK,
			Material.CROPS,
			Material.POWERED_RAIL,
			Material.DETECTOR_RAIL,
			Material.RAILS,
			Material.SIGN,
			Material.SIGN_POST,
			Material.TRAP_DOOR,
			Material.NETHER_FENCE,
			Material.NETHER_BRICK_STAIRS,
			Material.CACTUS,
			Material.LADDER,
			Material.WOODEN_DOOR,
			Material.WOOD_DOOR,
			Material.IRON_DOOR,
			Material.RED_ROSE,
			Material.YELLOW_FLOWER,
			Material.SNOW,
			Material.TNT
	);
}
