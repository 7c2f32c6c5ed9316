// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plug-in's plugin.yml. */
public class PluginDescriptionFile {
	private final Map<String, Object> description;

	public PluginDescriptionFile(InputStream stream) {
		description = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(description.get("name"));
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public String getMain() {
		return String.valueOf(description.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) description.get("commands");
	}
}
