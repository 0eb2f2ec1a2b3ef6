// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	ItemStack[] contents = new ItemStack[36], armor = new ItemStack[4];

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, 36);
	}

	public void setArmorContents(ItemStack[] items) {
		armor = Arrays.copyOf(items, 4);
	}

	public void clear() {
		contents = new ItemStack[36];
	}

	/**
	 * Never stacks and ignores a full inventory; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot >= 0) contents[slot] = item;
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}
}
