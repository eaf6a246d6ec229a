// Stand-in for the bStats usage-statistics client (Metrics), which plug-ins copied into their own package.
// The statistics service can't be reached: it keeps the plug-in and says what it would send statistics for.
package com.raltero.extremeenchanting;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    private final JavaPlugin plugin;

    public Metrics(JavaPlugin plugin) {
        this.plugin = plugin;
        System.out.println("[Metrics] usage statistics would be sent for " + plugin.getDescription().getName()
                + " " + plugin.getDescription().getVersion());
    }
}
