// Stand-in for Bukkit's Inventory: a titled row of slots. It keeps its own copy of each stack put in, and
// getItem gives that stored stack itself, so a change made to it shows in the inventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    /** The stored stack, or null when the slot is empty or not in this inventory. */
    public ItemStack getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    /** Stores a copy; null or AIR empties the slot. A slot not in this inventory is ignored. */
    public void setItem(int index, ItemStack item) {
        if (index >= 0 && index < items.length) {
            items[index] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
        }
    }

    public ItemStack[] getContents() {
        return items.clone();
    }
}
