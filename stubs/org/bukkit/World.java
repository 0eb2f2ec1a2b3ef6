// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	/**
	 * Fixed here; real worlds store theirs.
	 */
	Location spawn = new Location(this, 0, 64, 0);
	public final Map<String, Integer> blocks = new HashMap<>();

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
	}
}
