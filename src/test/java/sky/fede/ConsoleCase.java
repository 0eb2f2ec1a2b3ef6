/*
 * Gives every test a new simulated server over a temporary folder, its output captured as UTF-8 in
 * a buffer. run sends console lines and returns only their output; kit turns a player's inventory
 * and armor into one string for comparison.
 */
package sky.fede;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class ConsoleCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(printed, true, "UTF-8"));
		server.start();
	}

	String run(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) server.run(line);
		return printed.toString("UTF-8");
	}

	Player player(String name) {
		return server.players.get(name);
	}

	String kit(String name) {
		return Arrays.toString(player(name).getInventory().getContents()) + Arrays.toString(player(name).getInventory().getArmorContents());
	}
}
