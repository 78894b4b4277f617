/*
 * Drives the lobby plug-in end to end through a console server. Each test types player lines such
 * as "admin at world 1 2 3" or "admin /setlobby spawn true 25", then checks the messages written
 * back and the YAML files left in a temporary plugins folder. Several runs on one folder act as
 * restarts, so what one run saves the next must load.
 */
package net.obnorex.minecraftlobbies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import net.obnorex.minecraftlobbies.managers.LobbyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleServer;

public class LobbiesTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/** Starts the server on the same plugins folder, as a restart does, types the lines and returns what it wrote. */
	private String run(String... lines) throws Exception {
		// Without this clear, lobbies from an earlier run would stay in memory and a restart test
		// could pass without reading any file.
		LobbyManager.lobbies.clear();
		StringWriter out = new StringWriter();
		ConsoleServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintWriter(out, true), plugins.getRoot());
		return out.toString();
	}

	/** The YAML file in the data folder, as its values read, or null when there is none. */
	private String read(String fileName) throws Exception {
		File file = new File(plugins.getRoot(), "MinecraftLobbies/" + fileName);
		if (!file.exists()) {
			return null;
		}
		try (Reader reader = new FileReader(file)) {
			// The cast picks String.valueOf(Object), so a loaded map prints in its toString form,
			// such as {Lobbies=[kept]}.
			return String.valueOf((Object) new Yaml().load(reader));
		}
	}

	private static int count(String out, String text) {
		// With limit -1 trailing empty parts are kept, so parts minus one counts the matches: "a x
		// b x" split on "x" gives 3 parts, count 2.
		return out.split(text, -1).length - 1;
	}

	@Test
	public void restartLoadsEverySavedLobby() throws Exception {
		run();
		assertEquals("{Lobbies=[]}", read("Settings"));
		run("op op", "op at world 1 2 3", "op /setlobby first false", "op at nether 4 5 6", "op /setlobby second false");
		String out = run("op op", "op /lobby", "op /lobby second");
		assertTrue(out.contains(" - \u00A7bfirst"));
		assertTrue(out.contains(" - \u00A7bsecond"));
		assertTrue(out.contains("op teleported to nether 4 5 6"));
	}

	@Test
	public void setLobbyWritesItsFileForThoseAllowed() throws Exception {
		// Covers an op with a cost, a bare /setlobby that prints the usage, a duplicate name, a
		// player with only the setlobby permission and one with none.
		String out = run("admin op", "admin at world 10 64 -5", "admin /setlobby spawn true 25", "admin /setlobby", "admin /setlobby spawn false",
				"builder perm mclobbies.cmd.setlobby", "builder /setlobby hub false", "guest /setlobby sneaky false");
		assertEquals(1, count(out, "Successfully added lobby: spawn"));
		assertTrue(out.contains("That lobby already exists!"));
		// The cost is saved as a double (25 becomes 25.0) and the coordinates as whole numbers.
		assertEquals("{Location={WorldName=world, X-Pos=10, Y-Pos=64, Z-Pos=-5}, Settings={Cost=25.0, Requires-Permission=true}}",
				read("Lobbies/spawn.yml"));
		assertTrue(out.contains("/setlobby <name of lobby> (whether it requires permission) {cost of use}"));
		assertTrue(out.contains("Successfully added lobby: hub"));
		assertTrue(out.contains("You do not have permission to do that."));
		assertNull(read("Lobbies/sneaky.yml"));
	}

	@Test
	public void lobbyListsAndTeleports() throws Exception {
		// Lobby vip requires permission, so player, who holds only mclobbies.cmd.lobby, is refused
		// it, while vip, who also holds mclobbies.lobby.vip, is teleported.
		String out = run("admin op", "admin /lobby", "admin /lobby nowhere", "admin at world 7 65 8", "admin /setlobby free false",
				"admin at world 1 2 3", "admin /setlobby vip true",
				"player perm mclobbies.cmd.lobby", "player /lobby free", "guest /lobby free", "player /lobby vip", "vip perm mclobbies.cmd.lobby",
				"vip perm mclobbies.lobby.vip", "vip /lobby vip");
		assertTrue(out.contains(" - NONE"));
		assertTrue(out.contains("That lobby does not exist!"));
		assertTrue(out.contains("player teleported to world 7 65 8"));
		assertTrue(out.contains("You do not have permission to do that."));
		assertFalse(out.contains("guest teleported"));
		assertEquals(1, count(out, "player teleported"));
		assertTrue(out.contains("vip teleported to world 1 2 3"));
	}

	@Test
	public void paidLobbyChargesThoseWithAtLeastTheCost() throws Exception {
		String out = run("admin op", "admin at world 5 70 5", "admin /setlobby shop false 10",
				"rich perm mclobbies.cmd.lobby", "rich money 15", "rich /lobby shop", "rich /lobby shop",
				"poor perm mclobbies.cmd.lobby", "poor money 3", "poor /lobby shop");
		assertEquals(1, count(out, "rich teleported to world 5 70 5"));
		// The two expected refusals are rich's second trip, with 5 left of 15 after paying 10, and
		// poor's only trip, with 3.
		assertEquals(2, count(out, "You do not have the funds to teleport to this lobby."));
		assertFalse(out.contains("poor teleported"));
	}

	@Test
	public void delLobbyRemovesItsFileAndName() throws Exception {
		String out = run("admin op", "admin /setlobby gone false", "admin /setlobby kept false", "guest /dellobby kept",
				"admin /dellobby gone", "admin /dellobby gone", "admin /lobby", "admin /dellobby");
		assertTrue(out.contains("You do not have permission to do that."));
		assertEquals(1, count(out, "Successfully removed lobby: gone"));
		assertTrue(out.contains("That lobby does not exist!"));
		assertFalse(out.contains(" - \u00A7bgone"));
		assertTrue(out.contains(" - \u00A7bkept"));
		assertNull(read("Lobbies/gone.yml"));
		// Deleting gone also drops its name from the Settings list, leaving only kept.
		assertEquals("{Lobbies=[kept]}", read("Settings"));
		assertTrue(out.contains("/dellobby <name of lobby>"));
	}
}
