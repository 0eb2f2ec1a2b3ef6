// Bukkit API stand-in.
package org.bukkit.block;

import java.util.Map;

public class Block {
	final Map<String, Integer> blocks;
	final int x, y, z;

	public Block(Map<String, Integer> blocks, int x, int y, int z) {
		this.blocks = blocks;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		// Shifts only y; Bukkit shifts all axes.
		return new Block(blocks, x, y + face.dy, z);
	}

	public int getTypeId() {
		return blocks.getOrDefault(x + " " + y + " " + z, 0);
	}
}
