// Minecraft server stand-in: loads the plug-in that plugin.yml names, then plays the players' part from console lines.
package org.bukkit;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	public final World world = new World();
	public final Map<String, Player> players = new HashMap<>();
	public JavaPlugin plugin;
	final File folder;
	final List<Player> online = new ArrayList<>();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console;
	Map<String, Map<String, ?>> description;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = out::println;
		// Replaces any earlier server, whereas Bukkit.setServer refuses a second one.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");)
			try {
				if (!line.isEmpty()) server.run(line);
			} catch (Exception x) {
				server.out.println("error: " + (x.getCause() != null ? x.getCause() : x));
			}
		server.stop();
	}

	public void start() throws Exception {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		description = (Map) yml;
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return online;
	}

	/**
	 * Only prints the command and returns true; Bukkit runs it and returns whether a command was
	 * found.
	 */
	public boolean dispatchCommand(CommandSender sender, String command) {
		out.println("console command: " + command);
		return true;
	}

	static List<ItemStack> items(ItemStack[] slots) {
		return Arrays.stream(slots).filter(item -> item != null && item.getType() != Material.AIR).collect(Collectors.toList());
	}

	public void run(String line) throws Exception {
		String[] a = line.split(" +");
		if (a[0].equals("join")) online.add(players.computeIfAbsent(a[1], name -> new Player(name, this)));
		Player p = players.get(a.length > 1 ? a[1] : "");
		Event e = null;
		switch (a[0]) {
		case "join":
			e = new PlayerJoinEvent();
			e.message = a[1] + " joined the game";
			fire(e, p);
			out.println(e.message == null ? "no join message" : e.message);
			return;
		case "quit":
			e = new PlayerQuitEvent();
			e.message = a[1] + " left the game";
			fire(e, p);
			online.remove(p);
			out.println(e.message == null ? "no quit message" : e.message);
			return;
		case "op":
			p.op = true;
			return;
		case "give":
			ItemStack item = new ItemStack(Material.valueOf(a[2]));
			if (a.length > 3) item.setAmount(Integer.parseInt(a[3]));
			p.inventory.addItem(item);
			return;
		case "armor":
			ItemStack[] armor = new ItemStack[4];
			for (int i = 0; i < 4; i++) armor[i] = new ItemStack(Material.valueOf(a[i + 2]));
			p.inventory.setArmorContents(armor);
			return;
		case "inv":
			out.println(a[1] + " inventory: " + items(p.inventory.getContents()) + " armor: " + items(p.inventory.getArmorContents()));
			return;
		case "setblock":
			world.blocks.put(Integer.parseInt(a[1]) + " " + Integer.parseInt(a[2]) + " " + Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			return;
		case "move":
			p.location = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			fire(new PlayerMoveEvent(), p);
			return;
		case "kill":
			PlayerDeathEvent death = new PlayerDeathEvent();
			p.killer = a.length > 2 ? players.get(a[2]) : null;
			death.drops.addAll(items(p.inventory.getContents()));
			death.drops.addAll(items(p.inventory.getArmorContents()));
			death.message = a[1] + (a.length > 2 ? " was slain by " + a[2] : " died");
			fire(death, p);
			p.inventory = new PlayerInventory();
			out.println("death message: " + death.message + ", drops: " + death.drops);
			return;
		case "respawn":
			fire(new PlayerRespawnEvent(), p);
			return;
		case "place":
			e = new BlockPlaceEvent();
			break;
		case "break":
			e = new BlockBreakEvent();
			break;
		case "drop":
			e = new PlayerDropItemEvent();
			break;
		case "hunger":
			e = new FoodLevelChangeEvent();
			break;
		case "damage":
			e = new EntityDamageEvent();
			((EntityDamageEvent) e).cause = EntityDamageEvent.DamageCause.valueOf(a[2]);
			break;
		default:
			String label = a.length > 1 && a[1].startsWith("/") ? a[1].substring(1) : "";
			if (description.get("commands").containsKey(label)) plugin.onCommand(a[0].equals("console") ? console : players.get(a[0]), new Command(label), label, Arrays.copyOfRange(a, 2, a.length));
			else out.println("unknown command: " + line);
			return;
		}
		fire(e, p);
		out.println(a[0] + (e.cancelled ? ": cancelled" : ": not cancelled"));
	}

	void fire(Event e, Player p) throws Exception {
		e.player = p;
		pluginManager.callEvent(e);
	}
}
