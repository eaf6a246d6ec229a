/*
 * Opens the item menu for an item handed in through setHand, after clearing the player's
 * enchanting flag and saving the hotbar slot they hold.
 */
package com.raltero.extremeenchanting.commands;

import com.raltero.extremeenchanting.ExtremeEnchanting;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHand implements Commands {
	ExtremeEnchanting extremeEnchanting;

	private ItemStack hand;

	public CommandHand(ExtremeEnchanting extremeEnchanting) {
		this.extremeEnchanting = extremeEnchanting;
	}

	/**
	 * Must be called before execute; otherwise the last stored item, or null, is used.
	 */
	public void setHand(ItemStack item) {
		hand = item;
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		Player player = (Player) sender;
		extremeEnchanting.fileStuff.setEnchanting(player, false);
		extremeEnchanting.fileStuff.setLastSlot(player, player.getInventory().getHeldItemSlot());
		player.openInventory(extremeEnchanting.gui.ifItemClicked(hand, player));
	}

}
