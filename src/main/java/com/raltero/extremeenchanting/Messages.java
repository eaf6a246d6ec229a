/*
 * Looks up message texts by key in the cached messages.yml and returns them with '&' color codes
 * translated. Each lookup goes through FileStuff.getMsg at call time, so texts loaded by reloadMsg
 * show up without new Messages objects.
 */
package com.raltero.extremeenchanting;

import com.raltero.extremeenchanting.utils.Color;

public class Messages {

	ExtremeEnchanting extremeEnchanting;
	
	public Messages(ExtremeEnchanting extremeEnchanting) {
		this.extremeEnchanting = extremeEnchanting;
	}
	
	/**
	 * The path is a top-level key such as "NO_PERMISSION".
	 */
	public String getString(String path) {
		return extremeEnchanting.fileStuff.getMsg().getString(path);		
	}
	
	public String loreSet() {
		return Color.colorize(getString("LORE_SET"));
	}

	public String invalidLoreArg() {
		return Color.colorize(getString("INVALID_LORE_ARG"));
	}

	public String nameSet() {
		return Color.colorize(getString("NAME_SET"));
	}

	public String invalidName() {
		return Color.colorize(getString("INVALID_NAME_ARG"));
	}

	public String cfgReload() {
		return Color.colorize(getString("CFG_RELOAD"));
	}
	
	public String notTool() {
		return Color.colorize(getString("NOT_A_TOOL"));
	}
	
	public String playerIsNotOnline() {
		return Color.colorize(getString("PLAYER_NOT_ONLINE"));
	}
	
	public String noPermission() {
		return Color.colorize(getString("NO_PERMISSION"));
	}
	
}
