// Stand-in for Bukkit's GameMode: the two modes the plug-in tells apart.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
