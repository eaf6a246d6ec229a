// Stand-in for Bukkit's InventoryClickEvent: a player's click on a raw slot of the open view.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int rawSlot, ClickType click) {
        this.whoClicked = whoClicked;
        this.view = whoClicked.getOpenInventory();
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The menu, the player's own inventory, or null for a slot outside both. */
    public Inventory getClickedInventory() {
        return view.getInventory(rawSlot);
    }

    /** The stack in the clicked slot itself, or an AIR stack when the slot is empty. */
    public ItemStack getCurrentItem() {
        ItemStack item = view.getItem(rawSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isLeftClick() {
        return click == ClickType.LEFT || click == ClickType.SHIFT_LEFT;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
