package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.utils.Color;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Any sender can run this. Colorize turns codes like "&6" into colours before sending.
 */
public class CommandHelp implements Commands{

	@Override
	public void execute(CommandSender player, Command cmd, String[] args) {
		player.sendMessage(Color.colorize("&6----------[&aExtreme Enchanting&6]----------"));
		player.sendMessage(Color.colorize("&b/exe enchant &eenchant an item from gui."));
		player.sendMessage(Color.colorize("&b/exe enchant hand &eenchant an item in hand."));
		player.sendMessage(Color.colorize("&b/exe enchant <playername> &eenchant an item and give it to player."));
		player.sendMessage(Color.colorize("&b/exe setlore &eset a lore for item."));
		player.sendMessage(Color.colorize("&b/exe setname &eset a name for item."));
		player.sendMessage(Color.colorize("&b/exe reload &ereloads config file."));
	}

}
