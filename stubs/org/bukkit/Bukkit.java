// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static List<Player> getOnlinePlayers() {
		return server.online;
	}

	/**
	 * Only prints; Bukkit sends it to players.
	 */
	public static void broadcastMessage(String message) {
		server.out.println("[Broadcast] " + message);
	}
}
