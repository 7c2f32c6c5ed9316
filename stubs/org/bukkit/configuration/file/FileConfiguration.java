// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A flat YAML file of keys and values; each value keeps the type that SnakeYAML reads it as. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.values = file.exists() ? load(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
		this.defaults = load(defaults);
	}

	private static Map<String, Object> load(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			Map<String, Object> map = new Yaml().load(in);
			return map != null ? map : new LinkedHashMap<String, Object>();
		}
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		}
	}

	/** The options are kept on the configuration itself. */
	public FileConfiguration options() {
		return this;
	}

	/** With true, copies in each default whose key is missing. */
	public FileConfiguration copyDefaults(boolean copy) {
		// Copies the defaults at once, whereas in Bukkit copyDefaults(true) only sets an option.
		if (copy) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (!values.containsKey(entry.getKey())) {
					values.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return this;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public boolean isBoolean(String path) {
		return values.get(path) instanceof Boolean;
	}

	public boolean isDouble(String path) {
		return values.get(path) instanceof Double;
	}

	public boolean isInt(String path) {
		return values.get(path) instanceof Integer;
	}

	public boolean isLong(String path) {
		return values.get(path) instanceof Long;
	}

	public boolean isString(String path) {
		return values.get(path) instanceof String;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public double getDouble(String path) {
		return number(path).doubleValue();
	}

	public int getInt(String path) {
		return number(path).intValue();
	}

	public long getLong(String path) {
		return number(path).longValue();
	}

	/**
	 * A missing key gives 0, and getBoolean gives false, without consulting the defaults, whereas
	 * Bukkit's getters fall back to the default value.
	 */
	private Number number(String path) {
		Object value = values.get(path);
		return value instanceof Number ? (Number) value : 0;
	}
}
