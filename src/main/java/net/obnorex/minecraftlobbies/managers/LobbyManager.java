/*
 * Keeps the in-memory list of lobbies and mirrors additions and removals into configuration. The
 * default config's Lobbies key holds the list of names, and each lobby has its own config with
 * Location and Settings sections. Names are compared case-insensitively in memory but exactly in
 * the stored name list. Every member is static, so one list is shared by all callers.
 */
package net.obnorex.minecraftlobbies.managers;

import java.util.ArrayList;
import java.util.List;

import net.obnorex.minecraftlobbies.Engine;
import net.obnorex.minecraftlobbies.Lobby;

import org.bukkit.configuration.file.FileConfiguration;

public class LobbyManager {
	
	/**
	 * removeLobby replaces this with a new list, so a reference taken before a removal keeps the
	 * old contents.
	 */
	public static ArrayList<Lobby> lobbies = new ArrayList<Lobby>();
	
	/**
	 * A name matching an existing lobby in any letter case is refused with a warning. Files are
	 * written only when the name is absent from the stored Lobbies list, so lobbies loaded at
	 * start-up reach memory without rewriting their files. The lobby's config is saved before the
	 * updated name list.
	 */
	public static void addLobby(Lobby lobby) {
		if(!doesLobbyExist(lobby.getLobbyName())) {
			FileConfiguration defCfg = ConfigManager.getDefaultConfig();
			if(!defCfg.getStringList("Lobbies").contains(lobby.getLobbyName())) {
				List<String> lobbyNames = defCfg.getStringList("Lobbies");
				lobbyNames.add(lobby.getLobbyName());
				defCfg.set("Lobbies", lobbyNames);
				FileConfiguration cfg = ConfigManager.getLobbyConfig(lobby.getLobbyName());
			    cfg.createSection("Location");
			    cfg.getConfigurationSection("Location").set("WorldName", lobby.getWorldName());
			    cfg.getConfigurationSection("Location").set("X-Pos", lobby.getX());
			    cfg.getConfigurationSection("Location").set("Y-Pos", lobby.getY());
			    cfg.getConfigurationSection("Location").set("Z-Pos", lobby.getZ());
			    cfg.createSection("Settings");
			    cfg.getConfigurationSection("Settings").set("Cost", lobby.getCost());
			    cfg.getConfigurationSection("Settings").set("Requires-Permission", lobby.isRequiresPermission());
			    ConfigManager.saveLobbyConfig(lobby.getLobbyName(), cfg);
			    ConfigManager.saveDefaultConfig(defCfg);
			}
			Engine.getInstance().getLogger().info("added lobby: "+lobby.getLobbyName());
			lobbies.add(lobby);
		} else {
			Engine.getInstance().getLogger().warning("Lobby already exists! " + lobby.getLobbyName());
		}
	}
	
	/**
	 * Removes from a copy and swaps the copy in, rather than removing in place. The list removal
	 * uses object equality, so callers pass the instance returned by getLobby. The name is dropped
	 * from the stored list by exact match, and then its per-lobby config is deleted.
	 */
	public static void removeLobby(Lobby lobby) {
		if(doesLobbyExist(lobby.getLobbyName())) {
			@SuppressWarnings("unchecked")
			ArrayList<Lobby> remaining = (ArrayList<Lobby>) lobbies.clone();
			remaining.remove(lobby);
			lobbies = remaining;
			FileConfiguration cfg = ConfigManager.getDefaultConfig();
			List<String> lobbyNames = cfg.getStringList("Lobbies");
			lobbyNames.remove(lobby.getLobbyName());
			cfg.set("Lobbies", lobbyNames);
			Engine.getInstance().getLogger().info("removed lobby: "+lobby.getLobbyName());
			ConfigManager.deleteLobbyConfig(lobby.getLobbyName());
			ConfigManager.saveDefaultConfig(cfg);
		} else {
			Engine.getInstance().getLogger().warning("Lobby doesn't exist for deletion! " + lobby.getLobbyName());
		}
	}
	
	public static boolean doesLobbyExist(String lobbyName) {
		for(Lobby lobby : lobbies) {
			if(lobby.getLobbyName().equalsIgnoreCase(lobbyName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first case-insensitive match, or null when none matches, so callers check
	 * doesLobbyExist first.
	 */
	public static Lobby getLobby(String lobbyName) {
		for(Lobby lobby : lobbies) {
			if(lobby.getLobbyName().equalsIgnoreCase(lobbyName)) {
				return lobby;
			}
		}
		return null;
		
	}

}
