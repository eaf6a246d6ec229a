/*
 * Translates '&' color codes, e.g. "&aHi" becomes green "Hi".
 */
package com.raltero.extremeenchanting.utils;

import org.bukkit.ChatColor;

public abstract class Color {
	
	public static String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

}
