/*
 * Stand-in for a Bukkit server, which can't be had here: it loads the plug-in named by plugin.yml as a server does,
 * with its data folder plugins/<name>/ and its commands, and a stand-in of Vault's economy. It reads console lines:
 *   <player> /<command> [args...]   <player> at <world> <x> <y> <z>   <player> op
 *   <player> perm <permission>      <player> money <amount>           stop
 * and writes each message a player gets as "[<player>] <text>", and each teleport.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), new PrintWriter(System.out, true), new File("plugins"));
	}

	@SuppressWarnings("unchecked")
	public static void run(BufferedReader in, PrintWriter out, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream stream = ConsoleServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(stream);
		}
		Map<UUID, Double> balances = new HashMap<UUID, Double>();
		Economy economy = new Economy() {
			public double getBalance(OfflinePlayer player) {
				return balances.getOrDefault(player.getUniqueId(), 0.0);
			}

			public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
				balances.put(player.getUniqueId(), getBalance(player) - amount);
				return new EconomyResponse();
			}
		};
		Bukkit.setServicesManager(new ServicesManager() {
			public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
				return service == Economy.class ? new RegisteredServiceProvider<T>(service.cast(economy)) : null;
			}
		});
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(command, new PluginCommand());
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), commands);
		plugin.onEnable();
		Map<String, ConsolePlayer> players = new HashMap<String, ConsolePlayer>();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2) {
				continue;
			}
			ConsolePlayer player = players.computeIfAbsent(words[0], playerName -> new ConsolePlayer(playerName, out));
			try {
				if (words[1].startsWith("/")) {
					String label = words[1].substring(1);
					PluginCommand command = commands.get(label.toLowerCase());
					// The result of onCommand is dropped here, unlike Bukkit, which sends the
					// command's usage text from plugin.yml to the sender when it is false.
					command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
				} else if (words[1].equals("at")) {
					player.location = new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				} else if (words[1].equals("op")) {
					player.op = true;
				} else if (words[1].equals("perm")) {
					player.permissions.add(words[2]);
				} else if (words[1].equals("money")) {
					balances.put(player.getUniqueId(), Double.parseDouble(words[2]));
				}
			} catch (RuntimeException e) {
				// A failing line only prints its stack trace here, unlike Bukkit, which also tells
				// the sender that an internal error occurred.
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	static class ConsolePlayer implements Player {

		final String name;
		final PrintWriter out;
		Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);
		boolean op;
		final Set<String> permissions = new HashSet<String>();

		ConsolePlayer(String name, PrintWriter out) {
			this.name = name;
			this.out = out;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public UUID getUniqueId() {
			// The id comes from the bare name here, unlike an offline-mode Bukkit server, which
			// hashes "OfflinePlayer:" followed by the name.
			return UUID.nameUUIDFromBytes(name.getBytes());
		}

		public Location getLocation() {
			return location;
		}

		public boolean teleport(Location location) {
			this.location = location;
			out.println(name + " teleported to " + location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
			return true;
		}

		public boolean isOp() {
			return op;
		}

		public boolean hasPermission(String permission) {
			return op || permissions.contains(permission);
		}

		public boolean hasPermission(Permission permission) {
			return hasPermission(permission.getName());
		}
	}
}
