// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements Entity, CommandSender {
	final String name;
	final Server server;
	public Location location;
	public GameMode gameMode = GameMode.SURVIVAL;
	public PlayerInventory inventory = new PlayerInventory();
	public final List<PotionEffect> effects = new ArrayList<>();
	public boolean op;
	public Player killer;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
		location = server.world.getSpawnLocation();
	}

	void print(String what, Object value) {
		server.out.println(name + " " + what + ": " + value);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		print("message", message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound", sound);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return server.world;
	}

	public void teleport(Location to) {
		location = to;
		print("teleport", to);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		print("gamemode", mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Only ops hold any permission; Bukkit checks each node and its default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		print("effect", effect);
	}

	/**
	 * Stores nothing; in Bukkit, health 0 kills the player.
	 */
	public void setHealth(double health) {
		print("health", health);
	}

	public Player getKiller() {
		return killer;
	}

	public ItemStack getItemInHand() {
		// Always slot 0; Bukkit uses the selected hotbar slot.
		ItemStack hand = inventory.getContents()[0];
		return hand == null ? new ItemStack(Material.AIR) : hand;
	}
}
