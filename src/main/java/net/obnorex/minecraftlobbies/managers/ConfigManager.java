/*
 * Maps the plug-in's YAML files to paths in its data folder: one Settings file and one
 * Lobbies/<name>.yml per lobby. Each getter loads the file anew, and a missing file loads as an
 * empty configuration. Edits to a returned configuration reach disk only through the matching save
 * call.
 */
package net.obnorex.minecraftlobbies.managers;

import java.io.File;
import java.io.IOException;

import net.obnorex.minecraftlobbies.Engine;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

	public static FileConfiguration getDefaultConfig() {
		return YamlConfiguration.loadConfiguration(getFile("Settings"));
	}

	public static void saveDefaultConfig(FileConfiguration cfg) {
		saveConfig(cfg, getFile("Settings"));
	}

	public static FileConfiguration getLobbyConfig(String lobbyName) {
		return YamlConfiguration.loadConfiguration(getLobbyFile(lobbyName));
	}

	public static void saveLobbyConfig(String lobbyName, FileConfiguration cfg) {
		saveConfig(cfg, getLobbyFile(lobbyName));
	}

	public static void deleteLobbyConfig(String lobbyName) {
		getLobbyFile(lobbyName).delete();
	}

	private static File getFile(String fileName) {
		return new File(Engine.getInstance().getDataFolder(), fileName);
	}

	private static File getLobbyFile(String lobbyName) {
		return getFile("Lobbies/" + lobbyName + ".yml");
	}

	private static void saveConfig(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			// A failed save is only logged, so callers get no exception.
			Engine.getInstance().getLogger().severe("could not save " + file + ": " + e);
		}
	}

}
