// Stand-in for a Minecraft server and Bukkit's Server: it loads one plug-in jar as a server does, keeps the
// online players, runs typed commands and fires events. What players and the console see goes to one stream.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    /** Online players by lower-case name. */
    private final Map<String, Player> players = new LinkedHashMap<>();
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Reads plugin.yml from the jar (or classes folder), makes the main class with a class loader of its own,
     * gives it the data folder pluginsFolder/NAME and enables it.
     */
    public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException(jar + " holds no plugin.yml");
            }
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
        print(description.getName() + " " + description.getVersion() + " enabled");
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        print(plugin.getDescription().getName() + " disabled");
    }

    /** The player joins in survival, not an operator. */
    public Player join(String name) {
        Player player = new Player(this, name);
        players.put(name.toLowerCase(Locale.ROOT), player);
        print(name + " joins");
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase(Locale.ROOT));
        print(player.getName() + " leaves");
    }

    /** The online player of that name, ignoring case; else the shortest name starting with it; else null. */
    public Player getPlayer(String name) {
        String wanted = name.toLowerCase(Locale.ROOT);
        Player found = players.get(wanted);
        if (found != null) {
            return found;
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase(Locale.ROOT).startsWith(wanted)
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a typed command line ("/exe a b") as the sender. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        String label = words[0].toLowerCase(Locale.ROOT);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException ex) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            ex.printStackTrace();
        }
    }

    /** The player clicks a raw slot of the open view; the event tells whether the click was cancelled. */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
        InventoryClickEvent event = new InventoryClickEvent(player, rawSlot, click);
        pluginManager.callEvent(event);
        return event;
    }
}
