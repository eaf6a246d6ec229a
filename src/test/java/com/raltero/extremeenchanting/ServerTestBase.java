/*
 * Gives each test a fresh server and plug-in: before each test it empties the shared plugins
 * folder and loads the plug-in from target/classes, and after each test it stops the server.
 * Helpers join players, type commands, click slots and read menus. All server output goes into one
 * byte buffer that output() reads back as UTF-8 text. start() is kept apart from enable() so a
 * test can stop and restart on the same, unemptied data folder.
 */
package com.raltero.extremeenchanting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in built in target/classes, on an emptied data folder. FileStuff
 * keeps its files in static fields, so every test of the run uses the same folder.
 */
abstract class ServerTestBase {

    static final File PLUGINS = createPluginsFolder();

    /**
     * Kept across a restart within one test, since start() hands the same buffer to each new
     * server.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;
    ExtremeEnchanting plugin;

    private static File createPluginsFolder() {
        try {
            return Files.createTempDirectory("plugins").toFile();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    File dataFile(String name) {
        return new File(new File(PLUGINS, "ExtremeEnchanting"), name);
    }

    /** Replaces text in the data folder's config.yml, which /exe reload then reads. */
    void editConfig(String text, String replacement) throws IOException {
        Path config = dataFile("config.yml").toPath();
        String edited = new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(text, replacement);
        Files.write(config, edited.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeEach
    void enable() throws Exception {
        try (Stream<Path> files = Files.walk(PLUGINS.toPath())) {
            // Reverse order deletes children before their folders, which File.delete needs; the
            // plugins folder itself stays.
            files.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(PLUGINS.toPath()))
                    .forEach(path -> path.toFile().delete());
        }
        start();
    }

    void start() throws Exception {
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        // The classes must be built first, since load reads plugin.yml from this folder.
        plugin = (ExtremeEnchanting) server.load(new File("target/classes"), PLUGINS);
    }

    @AfterEach
    void disable() {
        server.stop();
    }

    String output() {
        return output.toString(StandardCharsets.UTF_8);
    }

    Player join(String name, boolean op, GameMode mode) {
        Player player = server.join(name);
        player.setOp(op);
        player.setGameMode(mode);
        return player;
    }

    void give(Player player, int slot, Material material) {
        player.getInventory().setItem(slot, new ItemStack(material));
    }

    void chat(Player player, String line) {
        server.dispatchCommand(player, line);
    }

    boolean click(Player player, int rawSlot, ClickType click) {
        // True when the plug-in cancelled the click.
        return server.click(player, rawSlot, click).isCancelled();
    }

    boolean click(Player player, int rawSlot) {
        return click(player, rawSlot, ClickType.LEFT);
    }

    String menu(Player player) {
        // Null when no top inventory is open, such as after stopping; otherwise the menu's title.
        return player.getOpenInventory().getTopInventory() == null ? null
                : player.getOpenInventory().getTopInventory().getName();
    }

    ItemStack slot(Player player, int rawSlot) {
        return player.getOpenInventory().getItem(rawSlot);
    }
}
