package com.raltero.extremeenchanting.utils;

public abstract class ReturnString {
	
	// Joins every argument after the first, each followed by a space.
	public static String joinArgs(String[] args) {
		String message = "";		
		// For example, {"setname","Iron","Sword"} gives "Iron Sword ".
		for (int i = 1; i!=args.length;i++) {			
			message = message + args[i] + " ";						
		}		
		return message;		
	}

}
