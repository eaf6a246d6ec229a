/*
 * Shared contract that each /exe subcommand implements to handle its invocation.
 */
package com.raltero.extremeenchanting.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Commands {
	
	public void execute(CommandSender sender, Command cmd, String[] args);

}
