/* Stand-in for the Bukkit server API's OfflinePlayer: the members this plug-in calls. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();
}
