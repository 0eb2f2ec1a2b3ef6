/*
 * Runs /skypvp subcommands as a player or as the console and compares the printed replies and the
 * resulting spawn or inventory. save gives an op Steve a sample kit, including the plugin's apple,
 * and returns its rendered form, so a later kit command can be compared with it.
 */
package sky.fede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest extends ConsoleCase {
	String save() throws Exception {
		run("join Steve", "op Steve", "give Steve DIAMOND_SWORD", "give Steve ARROW 16", "Steve /skypvp apple", "armor Steve AIR IRON_LEGGINGS IRON_CHESTPLATE AIR");
		return kit("Steve");
	}

	@Test
	public void helpListsTheCommands() throws Exception {
		run("join Steve", "op Steve");
		String out = run("Steve /skypvp");
		// Splitting on the message prefix yields one more piece than there are messages, so 10
		// pieces means 9 messages.
		assertEquals(10, out.split("Steve message: ").length);
		assertTrue(out.endsWith("Steve message: §e- /skypvp kit §7(SkyPvP kit)\nSteve message: §3*********************************\nSteve sound: VILLAGER_YES\n"));
	}

	@Test
	public void setspawnTakesThePlayersBlock() throws Exception {
		run("join Steve", "op Steve", "move Steve 10.5 70 -5.5");
		assertEquals("Steve message: §aSkyPvP spawn set.\nSteve sound: LEVEL_UP\n", run("Steve /skypvp setspawn"));
		// The expected -5.0 is -5.5 cut toward zero, not its floor of -6.
		assertEquals("10.0 70.0 -5.0", server.world.getSpawnLocation().toString());
	}

	@Test
	public void spawnTeleportsToTheSetSpawn() throws Exception {
		run("join Steve", "op Steve", "move Steve 10 70 -5", "Steve /skypvp setspawn", "move Steve 0 80 0");
		assertEquals("Steve teleport: 10.0 70.0 -5.0\nSteve sound: LEVEL_UP\n", run("Steve /skypvp spawn"));
	}

	@Test
	public void setkitEmptiesTheInventoryInCreative() throws Exception {
		save();
		assertEquals("Steve gamemode: CREATIVE\nSteve message: §eKit creation mode: fill your inventory and armor, then /skypvp savekit\nSteve inventory: [] armor: []\n",
				run("Steve /skypvp setkit", "inv Steve"));
	}

	@Test
	public void savekitKeepsTheKitOverARestart() throws Exception {
		String saved = save();
		assertEquals("Steve gamemode: SURVIVAL\nSteve sound: LEVEL_UP\nSteve message: §aKit saved.\nSteve inventory: [] armor: []\n", run("Steve /skypvp savekit", "inv Steve"));
		// Stopping runs onDisable. A new server on the same folder then reloads the plugin and its
		// saved config, and Alex's kit must match Steve's earlier one.
		server.stop();
		// Reusing out keeps the output going to the test's buffer.
		server = new Server(folder.getRoot(), server.out);
		server.start();
		run("join Alex", "op Alex", "Alex /skypvp kit");
		assertEquals(saved, kit("Alex"));
	}

	@Test
	public void kitGivesWhatWasSaved() throws Exception {
		String saved = save();
		run("Steve /skypvp savekit");
		assertEquals("Steve message: §aYou received the SkyPvP kit.\nSteve sound: LEVEL_UP\n", run("Steve /skypvp kit"));
		assertEquals(saved, kit("Steve"));
	}

	@Test
	public void appleGivesTheNamedApples() throws Exception {
		run("join Steve", "op Steve", "Steve /skypvp apple");
		assertEquals("GOLDEN_APPLE x2 §6Kill Apple [&7Reward for a kill]", player("Steve").getInventory().getContents()[0].toString());
	}

	@Test
	public void noPermissionRefusesEverySubCommand() throws Exception {
		run("join Steve");
		// The empty string tests the bare /skypvp help.
		for (String command : new String[] {"", " setspawn", " kit"})
			assertEquals("Steve message: §cYou do not have permission.\nSteve sound: VILLAGER_NO\n", run("Steve /skypvp" + command));
	}

	@Test
	public void consoleIsToldToUseItAsAPlayer() throws Exception {
		// The console sender prints straight to out, so the line has no name prefix.
		assertEquals("§cOnly players can use this command.\n", run("console /skypvp kit"));
	}
}
