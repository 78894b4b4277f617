/*
 * Looks up the Economy provider registered with Bukkit's services manager and returns it.
 */
package net.obnorex.minecraftlobbies;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

public class VaultAdapter {

	public static Economy getEconomy() {
		return Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
	}

}
