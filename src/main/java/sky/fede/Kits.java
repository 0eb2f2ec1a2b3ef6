/*
 * Listener with no handlers that registers itself and keeps a reference to the main plugin.
 */
package sky.fede;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class Kits implements Listener {
	public static Plugin instance;

	Main plugin;
	public Kits(Main plugin){
		this.plugin=plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

}
