// Stand-in for Bukkit's InventoryView: what a player sees, the open menu above the player's own inventory,
// addressed by raw slot. Raw slots of a menu view: the menu's slots, then 27 for player slots 9-35, then 9
// for the hotbar 0-8. With no menu open, a raw slot is the inventory slot.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory top;
    private final PlayerInventory bottom;

    public InventoryView(Inventory top, PlayerInventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    /** The open menu, or null when none is open. */
    public Inventory getTopInventory() {
        return top;
    }

    /** The inventory that holds the raw slot, or null for a slot outside the view. */
    public Inventory getInventory(int rawSlot) {
        int size = top == null ? 0 : top.getSize();
        if (rawSlot < 0 || rawSlot >= (top == null ? bottom.getSize() : size + 36)) {
            return null;
        }
        return rawSlot < size ? top : bottom;
    }

    /** The slot of getInventory(rawSlot) that the raw slot stands for. */
    public int convertSlot(int rawSlot) {
        if (top == null || rawSlot < top.getSize()) {
            return rawSlot;
        }
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }

    public ItemStack getItem(int rawSlot) {
        Inventory inventory = getInventory(rawSlot);
        return inventory == null ? null : inventory.getItem(convertSlot(rawSlot));
    }
}
