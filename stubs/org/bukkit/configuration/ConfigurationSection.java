/* Stand-in for the Bukkit server API's ConfigurationSection: the members this plug-in calls. */
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection {

	void set(String path, Object value);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<String> getStringList(String path);

	ConfigurationSection createSection(String path);

	ConfigurationSection getConfigurationSection(String path);
}
