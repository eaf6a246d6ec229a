/*
 * Replaces the lore of the item in the player's main hand with one line built from the command
 * arguments.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.utils.Color;
import com.raltero.extremeenchanting.utils.ReturnString;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandSetLore implements Commands {

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		Player player = (Player) sender;
		
		ArrayList<String> lore = new ArrayList<String>();
		
		// joinArgs drops args[0] and adds a trailing space: {"setlore","&cHot","Blade"} gives
		// "&cHot Blade ", shown red.
		lore.add(Color.colorize(ReturnString.joinArgs(args)));
		
		// Works on a copy, so the change reaches the player only through setItemInMainHand.
		ItemStack item = new ItemStack(player.getInventory().getItemInMainHand());
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		player.getInventory().setItemInMainHand(item);	
	}
}
