/*
 * Loads, caches and saves three YAML stores: config.yml and messages.yml in the plugin data
 * folder, and one user file per player under UserData. All file and config handles are static, so
 * every instance shares them. Config and messages load lazily on first get and stay cached until
 * their reload method runs. Each per-player accessor first calls setFile to point the shared user
 * handle at that player's file, then uses a key prefixed with the player's name, and each setter
 * saves at once.
 */
package com.raltero.extremeenchanting;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FileStuff {
	
	private final ExtremeEnchanting extremeEnchanting;
	private static File config;
	private static File msg;
	/**
	 * Holds either the UserData directory or the file of the player last passed to setFile;
	 * saveUsers writes to whichever one it holds.
	 */
	private static File users;
	private static FileConfiguration configStuff;
	private static FileConfiguration msgStuff;
	private static FileConfiguration usersStuff;
	
	public FileStuff(ExtremeEnchanting extremeEnchanting) {
		this.extremeEnchanting = extremeEnchanting;
	}
	
	public int getLastSlot(Player player) {
		setFile(player);
		// Bukkit's getInt gives 0 when the key is absent.
		return getUsers().getInt(player.getName() + ".lastSlot");
	}
	
	public void setLastSlot(Player player, int slot) {
		setFile(player);
		getUsers().set(player.getName() + ".lastSlot", slot);
		saveUsers();
	}
	
	// Points the user data at the player's own file, named by UUID.
	public void setFile(Player player) {
		users = new File(extremeEnchanting.getDataFolder() + File.separator +"UserData", player.getUniqueId().toString()); 
        usersStuff = YamlConfiguration.loadConfiguration(users);
	}
	
	public String getTargetName(Player player) {
		setFile(player);
		// Null if no name was stored yet.
		return getUsers().getString(player.getName()+".name");
	}
	
	public void setTargetName(Player player, String name) {
		setFile(player);
		getUsers().set(player.getName()+".name", name);
		saveUsers();
	}
	
	public boolean isEnchanting(Player player) {
		setFile(player);
		// A missing key reads as false.
		if (getUsers().getBoolean(player.getName()+".boolean")) {
			return true;
		}
		return false;
	}
	
	public void setEnchanting(Player player, boolean set) {
		setFile(player);
		getUsers().set(player.getName()+".boolean", set);
		saveUsers();
	}
	
	public void checkUserData() {
		users = new File(this.extremeEnchanting.getDataFolder(), "UserData");
		if (!users.exists()) {
			users.mkdirs();
				
		}
		
	}
	
	/**
	 * Must follow setFile, or the data goes to whatever file the shared handle points at.
	 */
	public void saveUsers() {
		try {
			usersStuff.save(users);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void reloadUsers() {
		if (users == null) {
			users = new File(this.extremeEnchanting.getDataFolder(), "UserData");
		}
		usersStuff = YamlConfiguration.loadConfiguration(users);
	}
	
	public FileConfiguration getUsers() {
		if (users == null) {
			reloadUsers();
		}
		return usersStuff;
	}
	
	public void saveCfg() {
		// Skips saving when config.yml was never loaded.
		if (config == null || configStuff == null) {
			return;
		}
		try {
			configStuff.save(config);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public FileConfiguration getCfg() {
		if (config == null) {			
			reloadCfg();	
		}		
		return configStuff;		
	}
	
	public void reloadCfg() {
		if (config == null) {
			config = new File(this.extremeEnchanting.getDataFolder(), "config.yml");
		}
		configStuff = YamlConfiguration.loadConfiguration(config);
	}
	
	public void saveDefaultCfg() {
		if (config == null) {
			config = new File(this.extremeEnchanting.getDataFolder(), "config.yml");
		}
		// Copies the bundled file only when none exists, so an edited config.yml is kept.
		if (!config.exists()) {
			this.extremeEnchanting.saveResource("config.yml", false);
		}
	}
	
	public FileConfiguration getMsg() {
		if (msg == null) {
			reloadMsg();
		}
		return msgStuff;
	}
	
	public void reloadMsg() {
		if (msg == null) {
			msg = new File(this.extremeEnchanting.getDataFolder(), "messages.yml");
		}
		msgStuff = YamlConfiguration.loadConfiguration(msg);
	}
	
	public void saveDefaultMsg() {
		if (msg == null) {
			msg = new File(this.extremeEnchanting.getDataFolder(), "messages.yml");
		}
		if (!msg.exists()) {
			this.extremeEnchanting.saveResource("messages.yml", false);
		}
		
	}

}
