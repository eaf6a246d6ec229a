// Stand-in for Bukkit's PlayerInventory: 41 slots, 0-8 hotbar, 9-35 main, 36 boots, 37 leggings,
// 38 chestplate, 39 helmet, 40 off hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(41, "container.inventory");
    }

    /** Puts each stack in the first empty slot of 0-35; what finds none is given back by its index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = 0;
            while (slot < 36 && getItem(slot) != null) {
                slot++;
            }
            if (slot < 36) {
                setItem(slot, items[i]);
            } else {
                leftOver.put(i, items[i]);
            }
        }
        return leftOver;
    }

    /** The held stack, or an AIR stack when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
    }

    public ItemStack getBoots() {
        return getItem(36);
    }

    public void setBoots(ItemStack boots) {
        setItem(36, boots);
    }

    public ItemStack getLeggings() {
        return getItem(37);
    }

    public void setLeggings(ItemStack leggings) {
        setItem(37, leggings);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    public void setChestplate(ItemStack chestplate) {
        setItem(38, chestplate);
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public void setHelmet(ItemStack helmet) {
        setItem(39, helmet);
    }
}
