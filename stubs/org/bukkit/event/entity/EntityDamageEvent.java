// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public DamageCause cause;

	public Entity getEntity() {
		return player;
	}

	public DamageCause getCause() {
		return cause;
	}

	/**
	 * Only two of Bukkit's many causes.
	 */
	public enum DamageCause {
		FALL, LAVA
	}
}
