// Bukkit API stand-in.
package org.bukkit.potion;

public class PotionEffect {
	final PotionEffectType type;
	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/**
	 * Bukkit formats this differently.
	 */
	public String toString() {
		return type + " " + duration + " " + amplifier;
	}
}
