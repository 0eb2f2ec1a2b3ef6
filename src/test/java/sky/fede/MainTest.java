package sky.fede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest extends ConsoleCase {
	static final String SAVE = "join Steve, op Steve, give Steve DIAMOND_SWORD, give Steve ARROW 16, Steve /skypvp apple, armor Steve AIR IRON_LEGGINGS IRON_CHESTPLATE AIR";

	@Test
	public void helpListsTheCommands() throws Exception {
		String out = run("join Steve", "op Steve", "Steve /skypvp");
		assertTrue(out.contains("Steve message: §e- /skypvp setkit §7(Set SkyPvP kit)\n"));
		assertTrue(out.endsWith("Steve sound: VILLAGER_YES\n"));
	}

	@Test
	public void setspawnTakesThePlayersBlock() throws Exception {
		String out = run("join Steve", "op Steve", "move Steve 10.5 70 -5.5", "Steve /skypvp setspawn");
		assertEquals("10.0 70.0 -5.0", server.world.getSpawnLocation().toString());
		assertTrue(out.contains("Steve message: §aSkyPvP spawn set.\n"));
	}

	@Test
	public void spawnTeleportsToTheSetSpawn() throws Exception {
		run("join Steve", "op Steve", "move Steve 10 70 -5", "Steve /skypvp setspawn", "move Steve 0 80 0", "Steve /skypvp spawn");
		assertEquals("10.0 70.0 -5.0", player("Steve").getLocation().toString());
	}

	@Test
	public void setkitEmptiesTheInventoryInCreative() throws Exception {
		run(SAVE.split(", "));
		String out = run("Steve /skypvp setkit", "inv Steve");
		assertEquals(GameMode.CREATIVE, player("Steve").gameMode);
		assertTrue(out.contains("Steve message: §eKit creation mode"));
		assertTrue(out.endsWith("Steve inventory: [] armor: []\n"));
	}

	@Test
	public void savekitKeepsTheKitOverARestart() throws Exception {
		run(SAVE.split(", "));
		String saved = kit("Steve");
		String out = run("Steve /skypvp savekit", "inv Steve");
		assertEquals(GameMode.SURVIVAL, player("Steve").gameMode);
		assertTrue(out.contains("Steve message: §aKit saved.\n"));
		assertTrue(out.endsWith("Steve inventory: [] armor: []\n"));
		server.stop();
		server = new Server(folder.getRoot(), server.out);
		server.start();
		run("join Alex", "op Alex", "Alex /skypvp kit");
		assertEquals(saved, kit("Alex"));
	}

	@Test
	public void kitGivesWhatWasSaved() throws Exception {
		run(SAVE.split(", "));
		String saved = kit("Steve");
		String out = run("Steve /skypvp savekit", "Steve /skypvp kit");
		assertEquals(saved, kit("Steve"));
		assertTrue(saved.contains("GOLDEN_APPLE x2 §6Kill Apple [&7Reward for a kill]"));
		assertTrue(out.contains("Steve message: §aYou received the SkyPvP kit.\n"));
	}

	@Test
	public void appleGivesTheNamedApples() throws Exception {
		run("join Steve", "op Steve", "Steve /skypvp apple");
		assertEquals("GOLDEN_APPLE x2 §6Kill Apple [&7Reward for a kill]", player("Steve").getInventory().getContents()[0].toString());
	}

	@Test
	public void noPermissionRefusesEverySubCommand() throws Exception {
		run("join Steve");
		for (String command : new String[] {"", " setspawn", " kit", " savekit"}) {
			String out = run("Steve /skypvp" + command);
			assertEquals("Steve message: §cYou do not have permission.\nSteve sound: VILLAGER_NO\n", out);
		}
	}
}
