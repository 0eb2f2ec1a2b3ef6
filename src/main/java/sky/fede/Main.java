/*
 * Plugin entry point that wires up the listeners and the config, then serves the /skypvp admin
 * command. onEnable creates the listener objects, whose handlers read the same config through
 * getConfig. It also writes the bundled config.yml if none exists. The command sets the world
 * spawn and builds the shared kit: setkit empties the admin's inventory, the admin fills it, and
 * savekit stores inventory and armor under Kit.items and Kit.armor. The kit subcommand and the
 * join and respawn handlers hand that kit out.
 */
package sky.fede;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	FileConfiguration config;
    File cfile;
    FileConfiguration stats;
    File cstats;
    public static Plugin instance;
	
	@Override
	public void onEnable(){
        Bukkit.getConsoleSender().sendMessage("§3*********************************");
        Bukkit.getConsoleSender().sendMessage("§3*   §cSkyPvP §7- §cBy @PluginDev        §3*");
        Bukkit.getConsoleSender().sendMessage("§f       §lPLUGIN: §aActivado");
        Bukkit.getConsoleSender().sendMessage("§3*********************************");
		// Eventos and Kits register themselves in their constructors, so creating them is enough;
		// they read the config only when events arrive, not at construction.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		new Eventos(this);
		new Kits(this);
		config = getConfig();
		// copyDefaults merges keys from the bundled config into the loaded one, and
		// saveDefaultConfig writes config.yml only when the data folder has none, leaving an
		// existing file untouched.
		config.options().copyDefaults(true);
		cfile = new File(getDataFolder(), "config.yml");
		saveDefaultConfig();
	}

	@Override
	public void onDisable(){
        Bukkit.getConsoleSender().sendMessage("§3*********************************");
        Bukkit.getConsoleSender().sendMessage("§3*   §cSkyPvP §7- §cBy @PluginDev        §3*");
        Bukkit.getConsoleSender().sendMessage("§f       §lPLUGIN: §cDesactivado");
        Bukkit.getConsoleSender().sendMessage("§3*********************************"); 
	}

	/**
	 * Non-players are rejected first, then AdminPermission gates every command, not only skypvp: a
	 * player without it gets NoPermission whatever the label, and one with it gets false for other
	 * commands, which makes Bukkit show their usage.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage("§cOnly players can use this command.");
			return true;
		}
        Player p=(Player) sender;
		if(p.hasPermission(getConfig().getString("AdminPermission"))){
	if(cmd.getName().equalsIgnoreCase("skypvp")){
		if(args.length == 0){
			p.sendMessage("§3*********************************");
	        p.sendMessage("§3*   §cSkyPvP §7- §cBy @PluginDev        §3*");
	        p.sendMessage("§3*********************************");
	        p.sendMessage("");
			p.sendMessage("§e- /skypvp setspawn §7(Set SkyPvP spawn)");
			p.sendMessage("§e- /skypvp setkit §7(Set SkyPvP kit)");
			p.sendMessage("§e- /skypvp spawn §7(Go to SkyPvP spawn)");
			p.sendMessage("§e- /skypvp kit §7(SkyPvP kit)");
	        p.sendMessage("§3*********************************"); 
	        p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1, 1);
		}else{
			if(args[0].equalsIgnoreCase("setspawn")){
				// The cast truncates toward zero, so 12.8 becomes 12 and -3.7 becomes -3; the
				// spawn is set in the world the admin stands in.
				int x = (int) p.getLocation().getX();
				int y = (int) p.getLocation().getY();
				int z = (int) p.getLocation().getZ();
				p.getWorld().setSpawnLocation(x, y, z);
				p.sendMessage(getConfig().getString("SpawnSet").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				return true;
			}
			if(args[0].equalsIgnoreCase("spawn")){
				Location loc = p.getWorld().getSpawnLocation();
				p.teleport(loc);
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				return true;
			}
			if(args[0].equalsIgnoreCase("setkit")){
				 // Creative mode plus an emptied inventory and armor give the admin a blank layout
				 // to fill before running savekit.
				 p.setGameMode(GameMode.CREATIVE);
				 p.getInventory().clear();
				    p.getInventory().setBoots(new ItemStack(Material.AIR));
				    p.getInventory().setLeggings(new ItemStack(Material.AIR));
				    p.getInventory().setChestplate(new ItemStack(Material.AIR));
				    p.getInventory().setHelmet(new ItemStack(Material.AIR));
				    p.sendMessage(getConfig().getString("KitCreationMode").replace("&", "§"));
				return true;
			}
			if(args[0].equalsIgnoreCase("savekit")){
				 p.setGameMode(GameMode.SURVIVAL);
				 // Slot order is stored along with the items, so setContents in the kit handouts
				 // puts each item back in the same slot.
				 getConfig().set("Kit.armor", p.getInventory().getArmorContents());
				 getConfig().set("Kit.items", p.getInventory().getContents());
				 p.getInventory().clear();
				    p.getInventory().setBoots(new ItemStack(Material.AIR));
				    p.getInventory().setLeggings(new ItemStack(Material.AIR));
				    p.getInventory().setChestplate(new ItemStack(Material.AIR));
				    p.getInventory().setHelmet(new ItemStack(Material.AIR));
				 p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				 p.sendMessage(getConfig().getString("KitCreated").replace("&", "§"));
				 this.saveConfig();
				 // Reloading reads the saved YAML back, so get then returns Kit.items and
				 // Kit.armor as lists, which the casts in the kit handouts expect.
				 this.reloadConfig();
					return true;
			}
				if(args[0].equalsIgnoreCase("kit")){
					p.getInventory().clear();
				    // The casts assume a kit has been saved; this handout matches the join handler
				    // apart from the sound.
				    List<ItemStack> listitems = (List<ItemStack>) getConfig().get("Kit.items");
				    List<ItemStack> listarmor = (List<ItemStack>) getConfig().get("Kit.armor");
				    ItemStack[] items = listitems.toArray(new ItemStack[0]);
				    ItemStack[] armor = listarmor.toArray(new ItemStack[0]);
				    p.sendMessage(getConfig().getString("Kit_recived").replace("&", "§"));
					p.getInventory().setContents(items);
					p.getInventory().setArmorContents(armor);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					return true;
					}
				// Unlike the kill reward, this lore is not color translated and falls back to -
				// when Apple.lore is missing.
				if(args[0].equalsIgnoreCase("apple")){
	        		ItemStack gold = new ItemStack(Material.GOLDEN_APPLE);
		        	ItemMeta g =  gold.getItemMeta();
		        	g.setDisplayName(getConfig().getString("Apple.name").replace("&", "§"));
		        	g.setLore(Arrays.asList(getConfig().getString("Apple.lore", "-")));
		        	gold.setAmount(getConfig().getInt("Apple.amount"));
		        	gold.setItemMeta(g);
		        	p.getInventory().addItem(gold);
	        }
		}
			// Unrecognised subcommands fall through to here and do nothing.
			return true;
	}
			return false;
	}
		p.sendMessage(getConfig().getString("NoPermission").replace("&", "§"));
		p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 1);
		return true;
	}
}
