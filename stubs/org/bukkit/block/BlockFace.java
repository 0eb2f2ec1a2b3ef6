// Bukkit API stand-in.
package org.bukkit.block;

public enum BlockFace {
	DOWN(-1);

	final int dy;

	BlockFace(int dy) {
		this.dy = dy;
	}
}
