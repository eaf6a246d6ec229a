package com.raltero.extremeenchanting;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener behind the three plugin GUIs, which it tells apart by inventory title: "Select item to
 * enchant", "Select an enchant" and "Enchanting". Slot 4 of the last two holds the item being
 * worked on.
 */
public class Events implements Listener {

    private final ExtremeEnchanting extremeEnchanting;

    /**
     * this is the Events class
     *
     * @param instance ExtremeEnchanting class instance
     */
    public Events(ExtremeEnchanting instance) {
        extremeEnchanting = instance;
    }

    /**
     * Get configuration
     *
     * @return FileConfiguration
     */
    public FileConfiguration getConfig() {

        return extremeEnchanting.fileStuff.getCfg();
    }

    @EventHandler
    public void onDisconnect(PlayerQuitEvent ev) {

        // itemMovement holds the UUIDs of players with a plugin GUI open. It is cleared on quit
        // and on close so entries do not linger.
        if (Gui.itemMovement.contains(ev.getPlayer().getUniqueId())) {

            Gui.itemMovement.remove(ev.getPlayer().getUniqueId());
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent ev) {

        Player player = (Player) ev.getPlayer();

        if (Gui.itemMovement.contains(player.getUniqueId())) {

            Gui.itemMovement.remove(player.getUniqueId());
        }
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent ev) {

        Player player = (Player) ev.getPlayer();

        // These titles must match the ones Gui gives its inventories. Otherwise clicks in the
        // player's own inventory are not blocked.
        if (ev.getInventory().getName().equals("Select item to enchant") || ev.getInventory().getName()
                .equals("Enchanting") ||
                ev.getInventory().getName().equals("Select an enchant")) {

            Gui.itemMovement.add(player.getUniqueId());
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent ev) {

        Player player = (Player) ev.getWhoClicked();

        final int rawSlot = ev.getRawSlot();

        Inventory clickedInv = ev.getClickedInventory();

        if (clickedInv != null) {

            // "container.inventory" is the player's own inventory. While a plugin GUI is open,
            // clicks there are cancelled so items cannot be moved into or out of the GUI.
            if (clickedInv.getName().equals("container.inventory")) {

                if (Gui.itemMovement.contains(player.getUniqueId())) {

                    ev.setCancelled(true);
                }
            }
        }

        // WHEN THE INVENTORY CHOOSE AN ITEM IS OPENED
        if (clickedInv != null && clickedInv.getName().equals("Select item to enchant")) {

            // Every click in this view is cancelled. The buttons act only through the code below.
            ev.setCancelled(true);

            // FIRST PAGE LETS YOU GO TO SECOND PAGE
            if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("select-an-item.page1.material"))) &&
                    getConfig().getInt("select-an-item.page1.slot") == rawSlot) {

                // A page button matches only when both material and raw slot equal the config
                // values, so a selectable item of the same material elsewhere is not taken as
                // navigation. Material.valueOf throws if the configured name is not a Material
                // constant.
                player.openInventory(extremeEnchanting.gui.creativeInv2());

                // OPPOSITE OF THE PREVIOUS IF
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("select-an-item.page2.material"))) &&
                    rawSlot == getConfig().getInt("select-an-item.page2.slot")) {

                player.openInventory(extremeEnchanting.gui.creativeInv());
                // WHEN AN ITEM THAT CAN BE ENCHANTED IS CLICKED
            } else if (ev.getCurrentItem().getType() != Material.AIR) {

                // CHECKS THAT THE GUI KNOWS THE CLICKED MATERIAL
                if (extremeEnchanting.gui.getItemClicked(ev.getCurrentItem()).getType().equals(ev.getCurrentItem().getType())) {

                    // CANCEL INVENTORY MOVEMENT
                    ev.setCancelled(true);

                    // The source slot is only recorded in survival when not enchanting for another
                    // player, where the item comes from the player's own inventory. convertSlot maps
                    // the GUI raw slot to that inventory slot.
                    if (player.getGameMode() == GameMode.SURVIVAL && !extremeEnchanting.fileStuff.isEnchanting(player)) {

                        extremeEnchanting.fileStuff.setLastSlot(player, extremeEnchanting.gui.convertSlot(ev.getRawSlot()));
                    }

                    // GRABS AN INSTANCE OF THE GUI CLASS TO OPEN THE SELECT AN ENCHANT INVENTORY
                    player.openInventory(extremeEnchanting.gui.ifItemClicked(ev.getCurrentItem(), player));
                }
            }
            // WHEN THE INVENTORY OPENED IS SELECT AN ENCHANT
        } else if (ev.getClickedInventory() != null && ev.getClickedInventory().getName().equals("Select an enchant")) {

            ev.setCancelled(true);

            // IF THEY CLICK ON A SPECIFIC MATERIAL
            if (ev.getCurrentItem().getType().equals(Material.ENCHANTED_BOOK)) {

                // The clicked book picks the enchant, and the item in slot 4 goes with it into the
                // Enchanting view.
                player.openInventory(extremeEnchanting.gui.ifBookClicked(ev.getCurrentItem(), ev.getClickedInventory().getItem(4)));
                // THE ANVIL REMOVES ALL ENCHANTS FROM THE ITEM
            } else if (ev.getCurrentItem().getType().equals(Material.ANVIL)) {

                ItemStack item = ev.getClickedInventory().getItem(4);

                // The anvil strips every registered enchantment. Removing one the item lacks
                // changes nothing.
                for (Enchantment ench : Enchantment.values()) {

                    item.removeEnchantment(ench);
                }
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("select-an-enchant.add-to-inventory.material"))) &&
                    rawSlot == getConfig().getInt("select-an-enchant.add-to-inventory.slot")) {

                ItemStack item = ev.getClickedInventory().getItem(4);

                // The stored slot picks the armor piece: 36 boots, 37 leggings, 38 chestplate, 39
                // helmet. Because && binds tighter than ||, each test reads as (item is that armor
                // type, slot matches, survival) or (that armor slot is empty, slot matches,
                // survival).
                if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifBoots(item) && extremeEnchanting.fileStuff.getLastSlot(player) == 36
                        && player.getGameMode() == GameMode.SURVIVAL || player.getInventory().getBoots() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 36 &&
                        player.getGameMode() == GameMode.SURVIVAL) {

                    player.getInventory().setBoots(item);
                    // updateInventory pushes the change to the client.
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // CHESTPLATE GOES BACK TO ITS ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifChestPlate(item) && extremeEnchanting.fileStuff.getLastSlot(player) == 38
                        && player.getGameMode() == GameMode.SURVIVAL || player.getInventory().getChestplate() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 38
                        && player.getGameMode() == GameMode.SURVIVAL) {

                    player.getInventory().setChestplate(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // LEGGINGS GO BACK TO THEIR ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifLeggings(item) && extremeEnchanting.fileStuff.getLastSlot(player) == 37
                        && player.getGameMode() == GameMode.SURVIVAL || player.getInventory().getLeggings() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 37
                        && player.getGameMode() == GameMode.SURVIVAL) {

                    player.getInventory().setLeggings(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // HELMET GOES BACK TO ITS ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifHelmet(item) &&
                        extremeEnchanting.fileStuff.getLastSlot(player) == 39 && player.getGameMode() == GameMode.SURVIVAL
                        || player.getInventory().getHelmet() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 39 &&
                        player.getGameMode() == GameMode.SURVIVAL) {

                    player.getInventory().setHelmet(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                } else if (player.getGameMode() == GameMode.CREATIVE && !extremeEnchanting.fileStuff.isEnchanting(player)) {

                    // Creative: if the remembered slot is empty, addItem puts the item in the
                    // first free slot.
                    if (player.getInventory().getItem(extremeEnchanting.fileStuff.getLastSlot(player)) == null) {

                        player.getInventory().addItem(item);

                        player.openInventory(extremeEnchanting.gui.creativeInv());
                    } else if (player.getInventory().getItem(extremeEnchanting.fileStuff.getLastSlot(player)).getType() == ev.getClickedInventory().getItem(4).getType()) {

                        // If the remembered slot still holds the same material, the enchanted item
                        // replaces it and the GUI closes.
                        player.getInventory().setItem(extremeEnchanting.fileStuff.getLastSlot(player), item);
                        player.closeInventory();
                    } else {

                        player.getInventory().addItem(item);

                        player.openInventory(extremeEnchanting.gui.creativeInv());
                    }
                    // WHEN ENCHANTING FOR ANOTHER PLAYER THE ITEM GOES TO THAT PLAYER
                } else if (extremeEnchanting.fileStuff.isEnchanting(player)) {

                    // The target name was stored by "/exe enchant <player>". The finished item
                    // goes to that player's inventory and the enchanter returns to item selection. If
                    // that player has left, the enchanter is told so and stays in this menu.
                    final Player target = extremeEnchanting.getServer().getPlayer(extremeEnchanting.fileStuff.getTargetName(player));

                    if (target == null) {

                        player.sendMessage(extremeEnchanting.msg.playerIsNotOnline());
                        return;
                    }

                    target.getInventory().addItem(item);
                    target.updateInventory();

                    player.openInventory(extremeEnchanting.gui.creativeInv());
                } else {

                    if (ev.getClickedInventory() == null) {

                        player.getInventory().addItem(item);
                    } else {

                        player.getInventory().setItem(extremeEnchanting.fileStuff.getLastSlot(player), item);
                    }
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                }
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("select-an-enchant.add-all-enchants.material"))) &&
                    rawSlot == getConfig().getInt("select-an-enchant.add-all-enchants.slot")) {

                ItemStack item = ev.getClickedInventory().getItem(4);

                // ADD EVERY ENCHANT AT THE CONFIGURED LEVEL
                for (Enchantment ench : Enchantment.values()) {

                    // Unsafe enchanting skips the usual level limits and item checks, so every
                    // enchantment goes on at enchant-all-level.
                    item.addUnsafeEnchantment(ench, getConfig().getInt("enchant-all-level"));
                }
                // WHEN THEY CLICK ON ADD ALL NATURAL ENCHANTS
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("select-an-enchant.add-all-natural.material"))) &&
                    rawSlot == getConfig().getInt("select-an-enchant.add-all-natural.slot")) {

                ItemStack item = ev.getClickedInventory().getItem(4);

                // ADD EACH ENCHANT AT ITS MAX LEVEL, ONLY THE ONES THAT FIT THE ITEM WHEN ENCHANT-NATURAL IS ON
                for (Enchantment ench : Enchantment.values()) {

                    // With enchant-natural on, only enchants that canEnchantItem accepts are
                    // added, through the checked addEnchantment. With it off, every enchant is
                    // forced on at its max level.
                    if (getConfig().getBoolean("enchant-natural")) {

                        if (ench.canEnchantItem(item)) {

                            item.addEnchantment(ench, ench.getMaxLevel());
                        }
                    } else {

                        item.addUnsafeEnchantment(ench, ench.getMaxLevel());
                    }
                }
            }

            // WHEN THE INVENTORY OPENED IS ENCHANTING
        } else if (ev.getClickedInventory() != null && ev.getClickedInventory().getName().equals("Enchanting")) {

            // Raw slots 12 and 14 sit either side of the book at 13. The third argument to
            // ifClicked is true for 12 and false for 14, and the second is true for shift-left.
            // Shift-left must be tested first, because isLeftClick is also true for SHIFT_LEFT.
            ev.setCancelled(true);

            // SLOT LEFT OF THE BOOK
            if (ev.getRawSlot() == 12 && ev.getClick().equals(ClickType.SHIFT_LEFT)) {

                extremeEnchanting.gui.ifClicked(player, true, true);

            } else if (ev.getRawSlot() == 12 && ev.isLeftClick()) {

                extremeEnchanting.gui.ifClicked(player, false, true);

                // SLOT RIGHT OF THE BOOK
            } else if (ev.getRawSlot() == 14 && ev.getClick().equals(ClickType.SHIFT_LEFT)) {

                extremeEnchanting.gui.ifClicked(player, true, false);

            } else if (ev.getRawSlot() == 14 && ev.isLeftClick()) {

                extremeEnchanting.gui.ifClicked(player, false, false);

                // TAKES YOU BACK TO THE PREVIOUS INVENTORY
            } else if (ev.getRawSlot() == 17) {

                // Slot 17 goes back to the enchant list for the item in slot 4.
                player.openInventory(extremeEnchanting.gui.ifItemClicked(ev.getClickedInventory().getItem(4), player));
                // GIVES THE ENCHANTED ITEM BACK
            } else if (ev.getCurrentItem().getType() == Material.valueOf(extremeEnchanting.fileStuff.getCfg().getString("enchanting.add-to-inventory.material")) &&
                    rawSlot == getConfig().getInt("enchanting.add-to-inventory.slot")) {

                ItemStack item = ev.getClickedInventory().getItem(4);

                // Same armor routing as in "Select an enchant", but with no survival check, so it
                // also applies in other game modes when the stored slot is 36 to 39.
                if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifBoots(item) && extremeEnchanting.fileStuff.getLastSlot(player) == 36
                        || player.getInventory().getBoots() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 36) {

                    player.getInventory().setBoots(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // CHESTPLATE GOES BACK TO ITS ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifChestPlate(item) &&
                        extremeEnchanting.fileStuff.getLastSlot(player) == 38 || player.getInventory().getChestplate() == null &&
                        extremeEnchanting.fileStuff.getLastSlot(player) == 38) {

                    player.getInventory().setChestplate(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // LEGGINGS GO BACK TO THEIR ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifLeggings(item) &&
                        extremeEnchanting.fileStuff.getLastSlot(player) == 37 || player.getInventory().getLeggings() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 37) {

                    player.getInventory().setLeggings(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                    // HELMET GOES BACK TO ITS ARMOR SLOT
                } else if (extremeEnchanting.gui.getItemClicked(item).getType() == extremeEnchanting.gui.ifHelmet(item) && extremeEnchanting.fileStuff.getLastSlot(player) == 39 ||
                        player.getInventory().getHelmet() == null && extremeEnchanting.fileStuff.getLastSlot(player) == 39) {

                    player.getInventory().setHelmet(item);
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                } else if (player.getGameMode() == GameMode.CREATIVE && !extremeEnchanting.fileStuff.isEnchanting(player)) {

                    if (player.getInventory().getItem(extremeEnchanting.fileStuff.getLastSlot(player)) == null) {

                        player.getInventory().addItem(item);
                    } else if (player.getInventory().getItem(extremeEnchanting.fileStuff.getLastSlot(player)).getType() == ev.getClickedInventory().getItem(4).getType()) {

                        player.getInventory().setItem(extremeEnchanting.fileStuff.getLastSlot(player), item);

                    } else {

                        player.getInventory().addItem(item);
                    }
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.creativeInv());
                } else if (extremeEnchanting.fileStuff.isEnchanting(player)) {

                    final Player target = extremeEnchanting.getServer().getPlayer(extremeEnchanting.fileStuff.getTargetName(player));

                    if (target == null) {

                        player.sendMessage(extremeEnchanting.msg.playerIsNotOnline());
                        return;
                    }

                    target.getInventory().addItem(item);
                    target.updateInventory();

                    player.openInventory(extremeEnchanting.gui.creativeInv());
                } else {

                    if (ev.getClickedInventory() == null) {

                        player.getInventory().addItem(item);
                    } else {

                        player.getInventory().setItem(extremeEnchanting.fileStuff.getLastSlot(player), item);
                    }
                    player.updateInventory();

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                }
                // TAKES YOU BACK TO THE ITEM SELECTION INVENTORY
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("enchanting.return.material"))) &&
                    rawSlot == getConfig().getInt("enchanting.return.slot")) {

                // Only survival returns to the survival GUI. Every other game mode gets the
                // creative one.
                if (player.getGameMode() == GameMode.SURVIVAL) {

                    player.openInventory(extremeEnchanting.gui.survivalInv(player));
                } else {

                    player.openInventory(extremeEnchanting.gui.creativeInv());
                }
                // REMOVES THE ENCHANT NAMED ON THE BOOK FROM THE ITEM
            } else if (ev.getCurrentItem().getType().equals(Material.valueOf(getConfig().getString("enchanting.remove-level.material"))) &&
                    rawSlot == getConfig().getInt("enchanting.remove-level.slot")) {

                Inventory inv = ev.getClickedInventory();

                // The book's display name names the enchant. getEnchantment maps that name back
                // to an Enchantment.
                ItemStack book = inv.getItem(13);
                ItemStack item = inv.getItem(4);

                ItemMeta bookMeta = book.getItemMeta();

                Enchantment enchantment = extremeEnchanting.gui.getEnchantment(bookMeta.getDisplayName());

                item.removeEnchantment(enchantment);
            }
        }
    }
}
