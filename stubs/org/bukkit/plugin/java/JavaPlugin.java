/* Stand-in for the Bukkit server API's JavaPlugin: the stand-in server hands it its name, data folder and commands through init. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	private Logger logger;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	public void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.logger = Logger.getLogger(name);
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}
}
