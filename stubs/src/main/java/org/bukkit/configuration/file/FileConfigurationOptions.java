// Stand-in for Bukkit's FileConfigurationOptions. The stand-in keeps no default values, so copying defaults
// into a configuration has nothing to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
