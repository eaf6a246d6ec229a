/*
 * Sends the sender a fixed help list of the /exe subcommands, translating '&' color codes in each
 * line; any sender, console included, can receive it.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.utils.Color;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandHelp implements Commands{

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		// Each line goes out as its own chat message, in this order.
		sender.sendMessage(Color.colorize("&6----------[&aExtreme Enchanting&6]----------"));
		sender.sendMessage(Color.colorize("&b/exe enchant &eenchant an item from gui."));
		sender.sendMessage(Color.colorize("&b/exe enchant hand &eenchant an item in hand."));
		sender.sendMessage(Color.colorize("&b/exe enchant <playername> &eenchant an item and give it to player."));
		sender.sendMessage(Color.colorize("&b/exe setlore &eset a lore for item."));
		sender.sendMessage(Color.colorize("&b/exe setname &eset a name for item."));
		sender.sendMessage(Color.colorize("&b/exe reload &ereloads config file."));
	}

}
