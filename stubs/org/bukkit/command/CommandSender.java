/* Stand-in for the Bukkit server API's CommandSender: the members this plug-in calls. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
