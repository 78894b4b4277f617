/*
 * Permission nodes that the command checks test against. Per-lobby nodes are built at check time
 * as mclobbies.lobby. followed by the lobby name.
 */
package net.obnorex.minecraftlobbies;

import org.bukkit.permissions.Permission;

public class Permissions {
	
	public static Permission allPerms = new Permission("mclobbies.*");
	public static Permission lobbyCmd = new Permission("mclobbies.cmd.lobby");
	public static Permission delLobbyCmd = new Permission("mclobbies.cmd.dellobby");
	public static Permission setLobbyCmd = new Permission("mclobbies.cmd.setlobby");
	public static Permission allLobbies = new Permission("mclobbies.lobby.*");

}
