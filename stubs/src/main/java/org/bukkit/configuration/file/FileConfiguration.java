// Stand-in for the Bukkit API: a flat YAML configuration with defaults, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			values.putAll(new Yaml().<Map<String, Object>>load(in));
		} catch (IOException e) {
			// no saved config yet
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value instanceof Object[] array ? Arrays.asList(array) : value);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	private Object get(String path) {
		// Keys are flat here: a dotted path is not split into nested sections as it is in Bukkit.
		return values.getOrDefault(path, defaults.get(path));
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// A missing key gives null in this stub, where Bukkit returns an empty list.
		return (List<String>) get(path);
	}

	/** Writes the values, and with copyDefaults the defaults that have no value. */
	public void save() throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		}
	}
}
