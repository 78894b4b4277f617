/* Stand-in for the Bukkit server API's FileConfiguration: values by key, each nested section a view on a nested map. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration implements ConfigurationSection {

	protected final Map<String, Object> map;

	protected FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	public abstract void save(File file) throws IOException;

	/**
	 * A path is stored as one key here, dots included, unlike Bukkit, which splits a dotted path
	 * into nested sections and removes the key when the value is null.
	 */
	public void set(String path, Object value) {
		map.put(path, value);
	}

	public String getString(String path) {
		Object value = map.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = map.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = map.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(map.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = map.get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public ConfigurationSection createSection(String path) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		map.put(path, section);
		return new YamlConfiguration(section);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = map.get(path);
		return value instanceof Map ? new YamlConfiguration((Map<String, Object>) value) : null;
	}
}
