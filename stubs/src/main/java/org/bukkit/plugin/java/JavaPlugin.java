// Stand-in for the Bukkit API: the plugin base class, which only the stand-in server creates.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
	private static boolean loading;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public JavaPlugin() {
		if (!loading) {
			throw new IllegalArgumentException("Plugin already initialized!");
		}
		loading = false;
	}

	/** Creates and enables the plugin that plugin.yml on the classpath names. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		loading = true;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		String name = (String) yml.get("name");
		plugin.description = new PluginDescriptionFile(name, String.valueOf(yml.get("version")));
		plugin.config = new FileConfiguration(new File("plugins/" + name, "config.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((command, keys) ->
				plugin.commands.put(command, new PluginCommand(command, keys.get("usage"), plugin)));
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, this stub never reads a config.yml inside the plugin jar as defaults;
		// only addDefault supplies them.
		return config;
	}

	public void saveConfig() {
		try {
			config.save();
		} catch (IOException e) {
			// Bukkit's saveConfig logs a failed save instead of throwing it.
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}
}
