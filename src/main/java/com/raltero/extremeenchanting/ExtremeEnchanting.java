package com.raltero.extremeenchanting;

import com.raltero.extremeenchanting.commands.CommandEnchant;
import com.raltero.extremeenchanting.commands.CommandExe;
import com.raltero.extremeenchanting.commands.CommandHand;
import com.raltero.extremeenchanting.commands.CommandHelp;
import com.raltero.extremeenchanting.commands.CommandSetLore;
import com.raltero.extremeenchanting.commands.CommandSetName;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It holds the shared components that other classes reach through this
 * instance.
 */
public class ExtremeEnchanting extends JavaPlugin {

    public static PluginDescriptionFile description;

    ExtremeEnchanting extremeEnchanting;
    public Gui gui;
    Events events;
    public FileStuff fileStuff;
    CommandManager cmd;
    Messages msg;

    private Metrics metrics;

    CommandExe commandExe = new CommandExe();
    CommandHelp commandHelp = new CommandHelp();
    CommandSetName commandSetName;
    CommandSetLore commandSetLore;
    CommandEnchant commandEnchant;
    CommandHand commandHand;

    public static Plugin plugin;

    @Override
    public void onEnable() {

        // The static plugin field is set before register so anything reading it during setup sees
        // a value.
        plugin = this;

        extremeEnchanting = this;

        // register method
        register();

        // metrics

        metrics = new Metrics(this);
    }

    /**
     * Disable method
     */
    @Override
    public void onDisable() {
        // calling method shutdown to shut down the plugin
        shutdown();
    }

    /**
     * Register instances and save config files
     */
    private void register() {
        // gets yml file with its properties like version
        description = this.getDescription();

        // registers classes
        gui = new Gui(extremeEnchanting);
        events = new Events(extremeEnchanting);
        fileStuff = new FileStuff(extremeEnchanting);
        cmd = new CommandManager(extremeEnchanting);
        msg = new Messages(extremeEnchanting);

        // when the commands are entered the class command manager deals with them
        this.getCommand("exe").setExecutor(new CommandManager(extremeEnchanting));

        // copies default configuration file and reloads the config file
        fileStuff.getCfg().options().copyDefaults(true);
        // Defaults are saved before reloading so reloadCfg reads a file that exists. Config is
        // loaded before the listener is registered, since Events reads it on every click.
        fileStuff.saveDefaultCfg();
        fileStuff.reloadCfg();

        // copies default message configuration file and reloads message config file
        fileStuff.getMsg().options().copyDefaults(true);
        fileStuff.saveDefaultMsg();
        fileStuff.reloadMsg();

        // checks if UserData file was created and exists
        fileStuff.checkUserData();

        // registers events
        getServer().getPluginManager().registerEvents(events, this);

        commandExe = new CommandExe();

        commandHelp = new CommandHelp();

        commandSetName = new CommandSetName();

        commandSetLore = new CommandSetLore();

        commandEnchant = new CommandEnchant(this);

        commandHand = new CommandHand(this);
    }

    /**
     * Shutdown plugin
     */
    private void shutdown() {

        extremeEnchanting = null;
        gui = null;
        events = null;
        cmd = null;
        msg = null;
        description = null;
        // closes all the players inventories for reloading the plugin
        for (Player player : Bukkit.getOnlinePlayers()) {

            // Inventories are closed on disable so no player is left inside a plugin GUI once its
            // listener is gone.
            player.closeInventory();
        }
    }
}
