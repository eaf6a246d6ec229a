// Stand-in for Bukkit's InventoryCloseEvent: fired as a player's menu closes.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(Player player, Inventory inventory) {
        super(player, inventory);
    }
}
