/*
 * Drives the plugin's event listeners with scripted console lines and compares the exact printed
 * output, or the potion effects a player collected. Most tests delete everything up to the last
 * join line with JOINED, so only what follows is compared. kitAndJoin first has an op Admin save a
 * kit, so join and respawn have items to hand out.
 */
package sky.fede;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EventosTest extends ConsoleCase {
	/**
	 * (?s) lets .* cross newlines, so the greedy match drops all output through the last join's
	 * "no join message" line.
	 */
	static final String JOINED = "(?s).*no join message\n";

	String kitAndJoin(String... lines) throws Exception {
		// The armor line fills the boots slot first, so the saved kit is a diamond sword in slot 0
		// plus iron boots.
		run("join Admin", "op Admin", "give Admin DIAMOND_SWORD", "armor Admin IRON_BOOTS AIR AIR AIR", "Admin /skypvp savekit");
		return run(lines);
	}

	@Test
	public void joinGivesSpawnKitAndBroadcast() throws Exception {
		// The count of 2 online is Admin from kitAndJoin plus Steve.
		assertEquals("Steve teleport: 0.0 64.0 0.0\nSteve message: §aYou received the SkyPvP kit.\nSteve sound: LEVEL_UP\n[Broadcast] §aSteve joined SkyPvP §7(2 online)\n"
				+ "Steve gamemode: ADVENTURE\nno join message\nSteve inventory: [DIAMOND_SWORD x1] armor: [IRON_BOOTS x1]\n", kitAndJoin("join Steve", "inv Steve"));
	}

	@Test
	public void quitSoundsAndBroadcasts() throws Exception {
		run("join Steve", "join Alex");
		// The harness removes Alex from the online list only after firing the quit event, so both
		// players hear the sound while the expected broadcast says 1 online.
		assertEquals("Steve sound: SLIME_ATTACK\nAlex sound: SLIME_ATTACK\n[Broadcast] §cAlex left SkyPvP §7(1 online)\nno quit message\n", run("quit Alex"));
	}

	@Test
	public void specialBlocksGiveTheirEffects() throws Exception {
		run("join Steve");
		int x = 0;
		// Each pass puts one block id at y 63 and moves Steve onto it at y 64, one x further each
		// time; the expected list keeps that order.
		for (String id : new String[] {"133", "42", "88", "41", "165", "57"}) run("setblock " + x + " 63 0 " + id, "move Steve " + x++ + " 64 0");
		assertEquals("[JUMP 200 1, INVISIBILITY 200 0, SLOW 100 1, REGENERATION 100 1, POISON 100 0, SPEED 200 1]", player("Steve").effects.toString());
	}

	@Test
	public void killBlockKills() throws Exception {
		// Position 5.5 10 5.5 floors to block 5 10 5, directly above the id 152 set at 5 9 5.
		assertEquals("Steve health: 0.0\nSteve message: §cYou stepped on a kill block.\n[Broadcast] §cSteve stepped on a kill block.\n",
				run("join Steve", "setblock 5 9 5 152", "move Steve 5.5 10 5.5").replaceAll(JOINED, ""));
	}

	@Test
	public void hungerIsCancelled() throws Exception {
		assertEquals("hunger: cancelled\n", run("join Steve", "hunger Steve").replaceAll(JOINED, ""));
	}

	@Test
	public void placeAndBreakAreCancelled() throws Exception {
		assertEquals("Steve message: §cYou cannot place blocks here.\nSteve sound: ENDERMAN_TELEPORT\nplace: cancelled\n"
				+ "Steve message: §cYou cannot break blocks here.\nSteve sound: ENDERMAN_TELEPORT\nbreak: cancelled\n", run("join Steve", "place Steve", "break Steve").replaceAll(JOINED, ""));
	}

	@Test
	public void fallDamageIsCancelled() throws Exception {
		assertEquals("damage: cancelled\n", run("join Steve", "damage Steve FALL").replaceAll(JOINED, ""));
	}

	@Test
	public void dropIsCancelled() throws Exception {
		assertEquals("drop: cancelled\n", run("join Steve", "drop Steve").replaceAll(JOINED, ""));
	}

	@Test
	public void respawnGivesTheKit() throws Exception {
		assertEquals("Steve message: §aYou respawned with the kit.\nSteve inventory: [DIAMOND_SWORD x1] armor: [IRON_BOOTS x1]\n",
				kitAndJoin("join Steve", "kill Steve", "respawn Steve", "inv Steve").replaceAll("(?s).*drops: [^\n]*\n", ""));
	}

	@Test
	public void killRewardsTheKiller() throws Exception {
		// Steve dies with Alex as killer. Alex's bow in slot 0 is his item in hand, so the
		// broadcast names BOW. The expected drops are empty even though Steve held arrows.
		assertEquals("Alex effect: SPEED 200 2\nAlex effect: INCREASE_DAMAGE 100 2\nconsole command: eco give Alex 10\nconsole command: eco take Steve 5\n"
				+ "[Broadcast] §cAlex §7killed §cSteve §7with §eBOW\nAlex sound: AMBIENCE_THUNDER\ndeath message: null, drops: []\n"
				+ "Alex inventory: [BOW x1, GOLDEN_APPLE x2 §6Kill Apple [§7Reward for a kill]] armor: []\n",
				run("join Steve", "give Steve ARROW", "join Alex", "give Alex BOW", "kill Steve Alex", "inv Alex").replaceAll(JOINED, ""));
	}

	@Test
	public void permissionsLetPlaceBreakAndDrop() throws Exception {
		assertEquals("place: not cancelled\nbreak: not cancelled\ndrop: not cancelled\n",
				run("join Steve", "op Steve", "place Steve", "break Steve", "drop Steve").replaceAll(JOINED, ""));
	}

	@Test
	public void otherDamageAndPlainBlocksDoNothing() throws Exception {
		assertEquals("damage: not cancelled\n", run("join Steve", "damage Steve LAVA", "setblock 0 63 0 1", "move Steve 0 64 0").replaceAll(JOINED, ""));
	}

	@Test
	public void deathWithoutKillerGivesNothing() throws Exception {
		assertEquals("death message: Steve died, drops: [BOW x1]\n", run("join Steve", "give Steve BOW", "kill Steve").replaceAll(JOINED, ""));
	}
}
