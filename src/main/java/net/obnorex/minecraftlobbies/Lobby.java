/*
 * Holds one named teleport destination: a world name, whole-block coordinates, whether a per-lobby
 * permission node is needed, and a cost. Instances are built either from stored config values or
 * from a player's current location. teleportPlayer charges the cost through the Vault economy
 * before moving the player.
 */
package net.obnorex.minecraftlobbies;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Lobby {
	

    /**
     * The world is kept by name rather than as a World, so it is looked up again on each teleport.
     */
    String worldName;
    String lobbyName;
    int x;
    int y;
    int z;
    boolean requiresPermission;
    double cost;
    public Lobby(String lobbyName, String worldName, int x, int y, int z, boolean requiresPermission, double cost) {
    	this.lobbyName = lobbyName;
		this.worldName = worldName;
		this.x = x;
		this.y = y;
		this.z = z;
		this.requiresPermission = requiresPermission;
		this.cost = cost;
        
    }
    
    /**
     * Floors the location to block coordinates and drops yaw and pitch. For example, x 10.7
     * becomes 10 and x -0.5 becomes -1. The location must carry a world.
     */
    public Lobby(String lobbyName, Location location, boolean requiresPermission, double cost) {
    	this.lobbyName = lobbyName;
		this.worldName = location.getWorld().getName();
		this.x = location.getBlockX();
		this.y = location.getBlockY();
		this.z = location.getBlockZ();
		this.requiresPermission = requiresPermission;
		this.cost = cost;
        
    }

	public String getWorldName() {
		return worldName;
	}

	public void setWorldName(String worldName) {
		this.worldName = worldName;
	}

	public String getLobbyName() {
		return lobbyName;
	}

	public void setLobbyName(String lobbyName) {
		this.lobbyName = lobbyName;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public boolean isRequiresPermission() {
		return requiresPermission;
	}

	public void setRequiresPermission(boolean requiresPermission) {
		this.requiresPermission = requiresPermission;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}
	
	/**
	 * Only a cost above zero touches the economy, so zero or a negative cost teleports for free.
	 * The balance is checked before withdrawing. With balance 5 and cost 5 the player pays and is
	 * left with 0; with balance 4 they only get the funds message. The target is the block corner
	 * at the stored coordinates, in the world resolved by name at call time.
	 */
	public void teleportPlayer(Player player) {
		if(getCost() > 0) {
			System.out.println("TEST!");
			if(VaultAdapter.getEconomy().getBalance(Bukkit.getOfflinePlayer(player.getUniqueId())) >= getCost()) {
				VaultAdapter.getEconomy().withdrawPlayer(Bukkit.getOfflinePlayer(player.getUniqueId()), getCost());
				player.teleport(new Location(Bukkit.getWorld(worldName), getX(), getY(), getZ()));
			} else {
				player.sendMessage("===["+ChatColor.AQUA+"Minecraft Lobbies"+ChatColor.WHITE+"]===\n"+ChatColor.DARK_RED+"You do not have the funds to teleport to this lobby.");
			}
		} else {
			player.teleport(new Location(Bukkit.getWorld(worldName), getX(), getY(), getZ()));
		}
	}

    
}
