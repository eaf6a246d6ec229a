/*
 * Sets the display name of the item in the player's main hand to the colorized arguments after the
 * first, keeping the trailing space.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.utils.Color;
import com.raltero.extremeenchanting.utils.ReturnString;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandSetName implements Commands {

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		Player player = (Player) sender;
		
		ItemStack item = new ItemStack(player.getInventory().getItemInMainHand());
		ItemMeta meta = item.getItemMeta();
		
		// E.g. {"setname","&bIce"} gives "&bIce ", an aqua name.
		meta.setDisplayName(Color.colorize(ReturnString.joinArgs(args)));
		
		item.setItemMeta(meta);
		player.getInventory().setItemInMainHand(item);
	}
}
