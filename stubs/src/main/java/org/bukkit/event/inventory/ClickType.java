// Stand-in for Bukkit's ClickType: the clicks a player can make on a slot.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT
}
