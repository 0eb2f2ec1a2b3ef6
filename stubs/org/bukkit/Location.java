// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	final World world;
	final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Block getBlock() {
		return new Block(world.blocks, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/**
	 * Bukkit's Location.toString also names world, pitch and yaw.
	 */
	public String toString() {
		return x + " " + y + " " + z;
	}
}
