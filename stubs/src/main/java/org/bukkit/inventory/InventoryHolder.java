// Stand-in for Bukkit's InventoryHolder: what owns an inventory. The plug-in's menus have none (null).
package org.bukkit.inventory;

public interface InventoryHolder {
}
