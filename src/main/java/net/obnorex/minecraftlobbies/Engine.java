/*
 * Starts the plugin. On enable it stores itself in a static field and routes the lobby, setlobby
 * and dellobby commands to one shared CommandManager. It then reads saved lobbies from
 * configuration into LobbyManager. readSettings chooses between two paths: loading the lobbies
 * named under the Lobbies key, each from its own per-lobby config, or writing a default config
 * with an empty Lobbies list. Because instance is set before settings are read, LobbyManager can
 * log through getInstance while lobbies load.
 */
package net.obnorex.minecraftlobbies;

import java.io.File;
import java.util.ArrayList;

import net.obnorex.minecraftlobbies.managers.CommandManager;
import net.obnorex.minecraftlobbies.managers.ConfigManager;
import net.obnorex.minecraftlobbies.managers.LobbyManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Engine extends JavaPlugin {
	
	
    public static LobbyManager lobbyManager;
	/**
	 * Set at the start of onEnable. LobbyManager reaches the plugin's logger through getInstance,
	 * so its methods must not run before enable.
	 */
	public static Engine instance;
	
	
	public static Engine getInstance(){
		return instance;
	}

	@Override
	public void onEnable() {
		getLogger().info("has been Enabled!");
		instance = this;
        CommandManager commandManager = new CommandManager();
        this.getCommand("lobby").setExecutor(commandManager);
        this.getCommand("setlobby").setExecutor(commandManager);
        this.getCommand("dellobby").setExecutor(commandManager);
        readSettings();
	}
	
	/**
	 * Builds a Lobby for each listed name from that lobby's own config: world name and whole-block
	 * X/Y/Z from the Location section, cost and permission flag from Settings. Each name is
	 * already in the stored Lobbies list, so addLobby only adds it to memory and rewrites no
	 * files. An empty list adds nothing.
	 */
	private void loadLobbies(FileConfiguration cfg) {
		if(!cfg.getStringList("Lobbies").isEmpty()) {
			for(String lobbyName : cfg.getStringList("Lobbies")) {
				FileConfiguration lobbyCfg = ConfigManager.getLobbyConfig(lobbyName);
				String worldName = lobbyCfg.getConfigurationSection("Location").getString("WorldName");
				int x = lobbyCfg.getConfigurationSection("Location").getInt("X-Pos");
				int y = lobbyCfg.getConfigurationSection("Location").getInt("Y-Pos");
				int z = lobbyCfg.getConfigurationSection("Location").getInt("Z-Pos");
				double cost = lobbyCfg.getConfigurationSection("Settings").getDouble("Cost");
				boolean requiresPerm = lobbyCfg.getConfigurationSection("Settings").getBoolean("Requires-Permission");
				Lobby lobby = new Lobby(lobbyName, worldName, x, y, z, requiresPerm, cost);
				LobbyManager.addLobby(lobby);
			}
		}
	}

	private void readSettings() {
		// Whether this file exists decides between loading lobbies and writing first-run defaults.
		File settingsFile = new File(this.getDataFolder(), "Settings");
		if(settingsFile.exists()) {
			FileConfiguration cfg = ConfigManager.getDefaultConfig();
			loadLobbies(cfg);
		} else {
			createDefaultSettings();
		}
	}

	/**
	 * Writes an empty Lobbies list so later addLobby calls have a stored list to append names to.
	 */
	private void createDefaultSettings() {
		FileConfiguration cfg = ConfigManager.getDefaultConfig();
		cfg.set("Lobbies", new ArrayList<String>());
		ConfigManager.saveDefaultConfig(cfg);
		getLogger().info("created default settings.");
	}

	@Override
	public void onDisable() {
		getLogger().info("has been Disabled!");
	}

}
