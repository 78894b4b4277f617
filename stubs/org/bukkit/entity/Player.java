/* Stand-in for the Bukkit server API's Player: the members this plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends CommandSender, OfflinePlayer {

	Location getLocation();

	boolean teleport(Location location);

	boolean isOp();

	boolean hasPermission(String name);

	boolean hasPermission(Permission permission);
}
