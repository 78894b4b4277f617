/* Stand-in for the Bukkit server API's ServicesManager: the members this plug-in calls. */
package org.bukkit.plugin;

public interface ServicesManager {

	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
