/* Stand-in for the Bukkit server API's Bukkit: every world is loaded, and the stand-in server sets the services manager. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

	private static ServicesManager servicesManager;

	public static World getWorld(String name) {
		return () -> name;
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return () -> id;
	}

	public static ServicesManager getServicesManager() {
		return servicesManager;
	}

	public static void setServicesManager(ServicesManager manager) {
		servicesManager = manager;
	}
}
