// The stand-in server's console: loads the plug-in jar named as the argument (data in plugins/ under the
// current folder), then reads one action a line from standard input and prints what players and the
// console would see. The actions are listed in the README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {

    private static final List<String> ACTIONS = Arrays.asList("quit", "op", "gamemode", "give", "hold", "chat", "click",
            "close", "look");

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.load(new File(args[0]), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim());
            } catch (RuntimeException ex) {
                System.out.println("can't read \"" + line + "\": " + ex);
            }
        }
        server.stop();
    }

    private static void run(Server server, String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line);
            return;
        }
        String[] words = line.split(" +");
        String action = words[0];
        if (action.equals("join")) {
            server.join(words[1]);
            return;
        }
        if (!ACTIONS.contains(action)) {
            throw new IllegalArgumentException("no such action");
        }
        Player player = online(server, action.equals("gamemode") ? words[2] : words[1]);
        switch (action) {
            case "quit":
                server.quit(player);
                break;
            case "op":
                player.setOp(true);
                break;
            case "gamemode":
                player.setGameMode(GameMode.valueOf(words[1].toUpperCase(Locale.ROOT)));
                break;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase(Locale.ROOT)));
                if (words.length > 3) {
                    player.getInventory().setItem(Integer.parseInt(words[3]), item);
                } else {
                    player.getInventory().addItem(item);
                }
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "chat":
                server.dispatchCommand(player, line.split(" +", 3)[2]);
                break;
            case "click":
                ClickType click = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
                boolean cancelled = server.click(player, Integer.parseInt(words[2]), click).isCancelled();
                server.print(cancelled ? "click cancelled" : "click not cancelled");
                break;
            case "close":
                player.closeInventory();
                break;
            case "look":
                Inventory menu = player.getOpenInventory().getTopInventory();
                if (menu != null) {
                    server.print("menu \"" + menu.getName() + "\"");
                    look(server, menu);
                }
                server.print(player.getName() + "'s inventory");
                look(server, player.getInventory());
                break;
        }
    }

    private static Player online(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null || !player.getName().equalsIgnoreCase(name)) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** A line a filled slot: SLOT: MATERIAL[:data] [xAMOUNT] ["display name"] [lore [..]] [{ENCHANTMENT=level, ...}] */
    private static void look(Server server, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            StringBuilder text = new StringBuilder("  " + slot + ": " + item.getType());
            ItemMeta meta = item.getItemMeta();
            if (item.getDurability() != 0) {
                text.append(':').append(item.getDurability());
            }
            if (item.getAmount() != 1) {
                text.append(" x").append(item.getAmount());
            }
            if (meta.getDisplayName() != null) {
                text.append(" \"").append(meta.getDisplayName()).append('"');
            }
            if (meta.getLore() != null) {
                text.append(" lore ").append(meta.getLore());
            }
            if (!item.getEnchantments().isEmpty()) {
                text.append(' ').append(item.getEnchantments());
            }
            server.print(text.toString());
        }
    }
}
