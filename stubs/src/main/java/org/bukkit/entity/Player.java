// Stand-in for Bukkit's Player: one player on the stand-in server, whose part a person or a test plays.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    /** The open menu, or null when the player sees only the own inventory. */
    private Inventory menu;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** As an offline-mode server makes it: fixed per name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** plugin.yml gives every permission of the plug-in to operators alone. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        server.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
        menu = inventory;
        server.print(name + " opens \"" + inventory.getName() + "\"");
        return getOpenInventory();
    }

    public void closeInventory() {
        if (menu != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, menu));
            server.print(name + " closes \"" + menu.getName() + "\"");
            menu = null;
        }
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(menu, inventory);
    }

    /** There is no client to send the inventory to. */
    public void updateInventory() {
    }
}
