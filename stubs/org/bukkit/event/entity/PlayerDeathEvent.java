// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
	public final List<ItemStack> drops = new ArrayList<>();

	public Player getEntity() {
		return player;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	/**
	 * Always 0; Bukkit reports the experience dropped.
	 */
	public int getDroppedExp() {
		return 0;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
