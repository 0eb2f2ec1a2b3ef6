/*
 * Enforces the SkyPvP server rules by reacting to Bukkit player, block and entity events. Every
 * decision is read from the plugin's config at the moment the event fires. Joining and respawning
 * players get the stored kit, whose Kit.items and Kit.armor entries are filled by the savekit
 * command in Main. Several move handlers each compare the block under the player's feet with a
 * configured id and then apply a potion effect or kill the player. Death handling chains killer
 * effects, economy commands, drop clearing, a kill broadcast and a golden apple through nested
 * config switches.
 */
package sky.fede;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("deprecation")
public class Eventos  implements Listener{

	public static Plugin instance;

	Main plugin;
	/**
	 * Registering in the constructor means creating the object is all it takes to start receiving
	 * events; Main does this once in onEnable, and a second instance would handle every event
	 * twice.
	 */
	public Eventos(Main plugin){
		this.plugin=plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * HIGH priority runs after the LOWEST through NORMAL listeners, so the join message set here
	 * is the one that stands over theirs.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void join(PlayerJoinEvent e){
		Player p=e.getPlayer();
        Location loc = p.getWorld().getSpawnLocation();
		// Every join starts at the world's spawn, which /skypvp setspawn sets.
		p.teleport(loc);
		// Clearing first removes leftovers from earlier sessions; setContents then fills slots in
		// order from the stored list.
		p.getInventory().clear();
		// The unchecked casts expect Kit.items and Kit.armor to come back as lists, which holds
		// once savekit has saved and reloaded the config.
		List<ItemStack> listitems = (List<ItemStack>) plugin.getConfig().get("Kit.items");
		List<ItemStack> listarmor = (List<ItemStack>) plugin.getConfig().get("Kit.armor");
		    ItemStack[] items = listitems.toArray(new ItemStack[0]);
		    ItemStack[] armor = listarmor.toArray(new ItemStack[0]);
		    // Replacing every & with § turns config color codes into Minecraft formatting codes,
		    // so every & in the text becomes a formatting prefix.
		    p.sendMessage(plugin.getConfig().getString("Kit_recived").replace("&", "§"));
			p.getInventory().setContents(items);
			p.getInventory().setArmorContents(armor);
			if(plugin.getConfig().getBoolean("JoinAndQuitMSG")){
				// The default join message is suppressed in both branches, so only the configured
				// broadcast can replace it.
				e.setJoinMessage(null);
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				// {ONLINE} uses the current online count, which already includes the joining
				// player.
				Bukkit.broadcastMessage(plugin.getConfig().getString("JoinAndQuit.Join").replace("&", "§").replace("{PLAYER}", p.getName())
						.replace("{ONLINE}", Bukkit.getServer().getOnlinePlayers().size()+""));
				}else{
			e.setJoinMessage(null);
		}
			if(plugin.getConfig().getBoolean("SetGamemode2OnJoin")){
	    		 p.setGameMode(GameMode.ADVENTURE);
	    		 return;
	    	 }
	}
	@EventHandler
	public void salir(PlayerQuitEvent e){
		Player p=e.getPlayer();
		// With Sound_Left off the handler returns before touching the quit message, so the
		// server's default quit message is shown even when JoinAndQuitMSG is on.
		if(!plugin.getConfig().getBoolean("Sound_Left")){
			return;
		}
    	for(Player all : Bukkit.getOnlinePlayers()){
    		all.playSound(all.getLocation(), Sound.SLIME_ATTACK, 1, 1);
    	}
    	if(plugin.getConfig().getBoolean("JoinAndQuitMSG")){
    		e.setQuitMessage(null);
    		// The quitting player is still listed by getOnlinePlayers during the quit event, so
    		// one is subtracted: with 5 listed, {ONLINE} shows 4.
    		Bukkit.broadcastMessage(plugin.getConfig().getString("JoinAndQuit.Quit").replace("&", "§").replace("{PLAYER}", p.getName())
    				.replace("{ONLINE}", (Bukkit.getServer().getOnlinePlayers().size()-1)+""));
    		
    		}else{
    	e.setQuitMessage(null);
    }
	}
	/**
	 * Checked on every move event, including head turns. The block under the feet is the one below
	 * the block the location lies in. Time is in ticks and type is the zero-based amplifier, so
	 * time 100 and type 1 give Jump Boost II for 5 seconds at 20 ticks per second.
	 */
	@EventHandler
    public void AlCaminarJump(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.jump.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.jump.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, plugin.getConfig().getInt("SpecialBlock.jump.time"), plugin.getConfig().getInt("SpecialBlock.jump.type")));  
		}
      }
	}
	/**
	 * setHealth(0) kills the player and raises a PlayerDeathEvent handled by almorir; respawn
	 * later hands the kit back.
	 */
	@EventHandler
    public void AlCaminarKill(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.kill.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.kill.id")){
        	p.setHealth(0);
        	p.sendMessage(plugin.getConfig().getString("SpecialBlock.kill.message").replace("&", "§"));
        	if(plugin.getConfig().getBoolean("SpecialBlock.kill.broadcast")){
        		// This broadcast fills %player%, while the join, quit and kill messages use
        		// {PLAYER}, {killer} and {killed}.
        		Bukkit.broadcastMessage(plugin.getConfig().getString("SpecialBlock.kill.bc").replace("&", "§").replace("%player%", p.getName()));
        	}
		}
      }
	}
	/**
	 * Same check as AlCaminarJump with the invisibility keys; each effect has its own enable flag,
	 * block id, time and amplifier, so effects configured with the same block id all apply
	 * together.
	 */
	@EventHandler
    public void AlCaminarInvisibility(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.invisibility.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.invisibility.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, plugin.getConfig().getInt("SpecialBlock.invisibility.time"), plugin.getConfig().getInt("SpecialBlock.invisibility.type")));  
		}
      }
	}
	@EventHandler
    public void AlCaminarSlow(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.slow.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.slow.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("SpecialBlock.slow.time"), plugin.getConfig().getInt("SpecialBlock.slow.type")));  
		}
      }
	}
	@EventHandler
    public void AlCaminarRegeneration(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.regeneration.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.regeneration.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt("SpecialBlock.regeneration.time"), plugin.getConfig().getInt("SpecialBlock.regeneration.type")));  
		}
      }
	}
	@EventHandler
    public void AlCaminarPoison(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.poison.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.poison.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, plugin.getConfig().getInt("SpecialBlock.poison.time"), plugin.getConfig().getInt("SpecialBlock.poison.type")));  
		}
      }
	}
	@EventHandler
    public void AlCaminarSpeed(PlayerMoveEvent e){
    Player p = e.getPlayer();
    	if(plugin.getConfig().getBoolean("SpecialBlock.speed.enable")){
    	Block playerBlock = p.getLocation().getBlock();
        Block blockUnder = playerBlock.getRelative(BlockFace.DOWN);
        if (blockUnder.getTypeId() == plugin.getConfig().getInt("SpecialBlock.speed.id")){
        	p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, plugin.getConfig().getInt("SpecialBlock.speed.time"), plugin.getConfig().getInt("SpecialBlock.speed.type")));  
		}
      }
	}
	/**
	 * Cancelling the change freezes hunger in both directions, losing and gaining, whenever
	 * ConsumeFood is false.
	 */
	@EventHandler
	public void food(FoodLevelChangeEvent e){
		if(plugin.getConfig().getBoolean("ConsumeFood")){
			return;
		}
    	e.setCancelled(true);
	}
	/**
	 * Checks run in order: the PlaceBlock switch allows everyone, then holders of the
	 * PlacePermission node may build, and anyone else is blocked with a message and sound.
	 */
	@EventHandler
	public void place(BlockPlaceEvent e){
		Player p=e.getPlayer();
		if(plugin.getConfig().getBoolean("PlaceBlock")){
			return;
		}
		if(p.hasPermission(plugin.getConfig().getString("PlacePermission"))){
			return;
		}
		e.setCancelled(true);
		p.sendMessage(plugin.getConfig().getString("NoPlace").replace("&", "§"));
		p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
	}
	/**
	 * Mirrors place, using BreakBlock, BreakPermission and NoBreak.
	 */
	@EventHandler
	public void romper(BlockBreakEvent e){
		Player p=e.getPlayer();
		if(plugin.getConfig().getBoolean("BreakBlock")){
			return;
		}
		if(p.hasPermission(plugin.getConfig().getString("BreakPermission"))){
			return;
		}
		e.setCancelled(true);
		p.sendMessage(plugin.getConfig().getString("NoBreak").replace("&", "§"));
		p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
	}
	/**
	 * HIGH priority places this cancellation after the lower-priority listeners; only fall damage
	 * to players is cancelled, and every other cause or entity passes through.
	 */
	@EventHandler(priority=EventPriority.HIGH)
    public void damage(EntityDamageEvent event) {
		if(plugin.getConfig().getBoolean("FallDamage")){
			return;
		}
        if (event.getEntity() instanceof Player) {
	        if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
	            event.setCancelled(true);
	         }
     }
	}

	/**
	 * Uses AdminPermission rather than a dedicated node, so when Dropitem is false only admins may
	 * drop items.
	 */
	@EventHandler
	public void drop(PlayerDropItemEvent e){
		Player p=e.getPlayer();
		if(plugin.getConfig().getBoolean("Dropitem")){
			return;
		}
		if(p.hasPermission(plugin.getConfig().getString("AdminPermission"))){
			return;
		}
			e.setCancelled(true);
	}
	/**
	 * Same kit handout as join, without teleport, sound or gamemode change; the respawn location
	 * is left to the server.
	 */
	@EventHandler
	public void respawn(PlayerRespawnEvent e){
		Player p=e.getPlayer();
		p.getInventory().clear();
		List<ItemStack> listitems = (List<ItemStack>) plugin.getConfig().get("Kit.items");
		List<ItemStack> listarmor = (List<ItemStack>) plugin.getConfig().get("Kit.armor");
		    ItemStack[] items = listitems.toArray(new ItemStack[0]);
		    ItemStack[] armor = listarmor.toArray(new ItemStack[0]);
		    p.sendMessage(plugin.getConfig().getString("Respawned").replace("&", "§"));
			p.getInventory().setContents(items);
			p.getInventory().setArmorContents(armor);
	}

	/**
	 * Rewards sit behind nested switches: GiveEffectsOnKill plus a killing player allow the potion
	 * effects, Pay_on_Kill adds the payment, Take_on_Dead adds the charge to the victim, and only
	 * with all of those and PlayerDeadDropItems off are drops cleared, the death message handled
	 * and the golden apple given.
	 */
	@EventHandler
	public void almorir(PlayerDeathEvent e){
		Player muerto=e.getEntity();
		Player asesino=e.getEntity().getKiller();
		if(!plugin.getConfig().getBoolean("GiveEffectsOnKill")){
			return;
		}
		// Deaths without a killing player get no rewards
		if(asesino == null){
			return;
		}
				// Durations are in ticks: 4*50 is 200 ticks, 10 seconds at 20 ticks per second,
				// and 2*50 is 5 seconds; amplifier 2 means level III of Speed and Strength.
				asesino.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 4*50, 2));
				asesino.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 2*50, 2));
				if(plugin.getConfig().getBoolean("Pay_on_Kill")){
					// The payment runs eco give as the console, so its effect depends on whichever
					// plugin provides that command; the amount is the whole number in Pay.Amount.
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "eco give "+asesino.getName()+" "+plugin.getConfig().getInt("Pay.Amount"));
					if(plugin.getConfig().getBoolean("Take_on_Dead")){
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "eco take "+muerto.getName()+" "+plugin.getConfig().getInt("Take.Amount"));
						
						if(!plugin.getConfig().getBoolean("PlayerDeadDropItems")){
							// Clearing the drops removes the victim's items instead of leaving
							// them on the ground; the kit comes back on respawn.
							e.getDrops().clear();
							e.getDroppedExp();
							if(plugin.getConfig().getBoolean("KillMessage")){
						         if(e.getEntity().getKiller() instanceof Player){
										// Clearing the default death message leaves the configured
										// Kill broadcast as the only notice; {item} is the
										// material name of the killer's held item, for example
										// DIAMOND_SWORD.
										e.setDeathMessage(null);
										Bukkit.broadcastMessage(plugin.getConfig().getString("Kill").replace("&", "§")
												.replace("{killer}", asesino.getName()).replace("{killed}", muerto.getName())
												.replace("{item}", asesino.getItemInHand().getType()+""));
										asesino.playSound(asesino.getLocation(), Sound.AMBIENCE_THUNDER, 1, 1);
										}
										
									
									else{
										e.setDeathMessage(null);
									}
							}else{
								e.setDeathMessage(null);
							}
					if(plugin.getConfig().getBoolean("GiveAppleonKill")){	
						if(plugin.getConfig().getBoolean("UsePermission")){
							// With UsePermission on, a killer without the configured node gets no
							// apple, and the return ends the handler.
							if(!asesino.hasPermission(plugin.getConfig().getString("Permission"))){
								return;
							}
							ItemStack gold = new ItemStack(Material.GOLDEN_APPLE);
				        	ItemMeta g =  gold.getItemMeta();
				        	g.setDisplayName(plugin.getConfig().getString("Apple.name").replace("&", "§"));
				        	g.setLore(Arrays.asList(plugin.getConfig().getString("Apple.lore").replace("&", "§")));
				        	gold.setItemMeta(g);
				        	// The stack size comes from Apple.amount; whatever does not fit is
				        	// returned by addItem rather than given.
				        	gold.setAmount(plugin.getConfig().getInt("Apple.amount"));
				        	asesino.getInventory().addItem(gold);
			}else{
							ItemStack gold = new ItemStack(Material.GOLDEN_APPLE);
				        	ItemMeta g =  gold.getItemMeta();
				        	g.setDisplayName(plugin.getConfig().getString("Apple.name").replace("&", "§"));
				        	g.setLore(Arrays.asList(plugin.getConfig().getString("Apple.lore").replace("&", "§")));
				        	gold.setItemMeta(g);
				        	gold.setAmount(plugin.getConfig().getInt("Apple.amount"));
				        	asesino.getInventory().addItem(gold);
			}
					}
							}
            }
		}
	}
}
