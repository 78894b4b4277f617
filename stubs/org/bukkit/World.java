/* Stand-in for the Bukkit server API's World: the members this plug-in calls. */
package org.bukkit;

public interface World {

	String getName();
}
