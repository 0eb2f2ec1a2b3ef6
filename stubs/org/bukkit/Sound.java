// Bukkit API stand-in.
package org.bukkit;

public enum Sound {
	VILLAGER_YES, VILLAGER_NO, LEVEL_UP, SLIME_ATTACK, ENDERMAN_TELEPORT, AMBIENCE_THUNDER
}
