// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
	JUMP, INVISIBILITY, SLOW, REGENERATION, POISON, SPEED, INCREASE_DAMAGE
}
