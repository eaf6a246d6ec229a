// Stand-in for Bukkit's Plugin: a loaded plug-in, as the server and its event registry know it.
package org.bukkit.plugin;

public interface Plugin {
}
