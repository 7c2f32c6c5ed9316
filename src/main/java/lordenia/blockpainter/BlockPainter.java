/*
 * Plugin entry point: on enable it caches the description, logs startup, writes default config
 * values, then wires BPCommands as the /bp executor and registers BPBlockListener and itself as
 * event listeners. Log prefixes each message with the plugin name from the cached description, so
 * it needs onEnable to have set info first. A static per-player debug map is read and written
 * through isDebugging and setDebugging.
 */
package lordenia.blockpainter;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockPainter extends JavaPlugin implements Listener {
	public static PluginDescriptionFile info;
	static Logger logger = Logger.getLogger("Minecraft");
	public static final String mainDirectory = "plugins/BlockPainter";
	
	/* DEBUGGING BIZ */
	public static HashMap<Player, Boolean> debugees = new HashMap<Player, Boolean>();
	
	@Override
	public void onEnable() {
    	info = this.getDescription();
    	logger = Logger.getLogger("Minecraft");
		Log(Level.INFO, "is enabled, version: " + info.getVersion());
		Log(Level.INFO, "written by [Plugin Dev]");
		// Fills keys missing from config.yml with the bundled defaults, and the save writes them
		// out, so /bp config can find them with isSet.
		this.getConfig().options().copyDefaults(true); // populate the options
		this.saveConfig(); // save the defaults
		this.getCommand("bp").setExecutor(new BPCommands(this));
    	this.getServer().getPluginManager().registerEvents(new BPBlockListener(this), this);
    	this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		Log(Level.INFO, "was successfully disabled.");
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPluginDisable(PluginDisableEvent event) {

	}
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPluginEnable(PluginEnableEvent event) {

	}
	
	public static void Log(String message) {
		Log(Level.INFO, message);
	}
	public static void Log(Level logLevel, String message) { // log method for prefixing console messages.
		logger.log(logLevel, "[" + info.getName() + "] " + message);
	}
	
	/**
	 * Players with no entry count as not debugging.
	 */
	public static boolean isDebugging(Player player) {
		if (debugees.containsKey(player)) {
			return debugees.get(player);
		}
		return false;
	}
	public static void setDebugging(Player player, boolean value) {
		debugees.put(player, value);
	}
}
