/*
 * Opens the enchanting menu for the player who ran the command, picking the creative or survival
 * layout by game mode, after clearing that player's stored enchanting flag.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.ExtremeEnchanting;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEnchant implements Commands{
	ExtremeEnchanting extremeEnchanting;
	
	public CommandEnchant(ExtremeEnchanting extremeEnchanting) {
		this.extremeEnchanting = extremeEnchanting;
	}
	
	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		// The sender must be a player; any other sender fails this cast.
		Player player = (Player) sender;
		if (player.getGameMode() == GameMode.CREATIVE) {
			extremeEnchanting.fileStuff.setEnchanting(player, false);
			player.openInventory(extremeEnchanting.gui.creativeInv());
			// Stores 200, outside the 0–8 hotbar range that CommandHand saves.
			extremeEnchanting.fileStuff.setLastSlot(player, 200);
		} else {
			extremeEnchanting.fileStuff.setEnchanting(player, false);
			player.openInventory(extremeEnchanting.gui.survivalInv(player));
		}
	}
}
