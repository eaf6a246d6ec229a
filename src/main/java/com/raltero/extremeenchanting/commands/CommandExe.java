/*
 * Sends any command sender three green lines with the plugin's author, name and version, the
 * version taken from the static ExtremeEnchanting.description.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.ExtremeEnchanting;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandExe implements Commands {

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		sender.sendMessage(ChatColor.GREEN+"Author: "+ChatColor.DARK_GREEN+"PluginDev");
		sender.sendMessage(ChatColor.GREEN+"Name: "+ChatColor.DARK_GREEN+"Extreme Enchanting");
		sender.sendMessage(ChatColor.GREEN + "Version: " + ChatColor.DARK_GREEN + ExtremeEnchanting.description.getVersion());
	}

}
