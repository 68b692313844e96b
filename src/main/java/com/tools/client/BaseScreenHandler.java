/*
 * Shared helpers for the menu handlers: an input check that turns bad prompt answers into
 * ScreenOptionsException, and the login name and password, read from JVM system properties, that
 * each server connection uses.
 */
package com.tools.client;

public abstract class BaseScreenHandler implements ScreenHandler {
	
	/**
	 * Requires exactly the expected count and a non-null, non-blank value in each slot, so {"rss",
	 * "  "} fails.
	 */
	public void isValidArguments(String[] args,int expectedNoOfArguments ) throws ScreenOptionsException{
		if (args.length != expectedNoOfArguments) {
			throw new ScreenOptionsException(
					"No of Arguments entered did not match the expected No of Arguments");
		}
		for (String arg : args) {
			if (arg == null) {
				throw new ScreenOptionsException(
						"Invalid Argument entered");
			}
			if (arg.trim().equals("")) {
				throw new ScreenOptionsException(
						"Invalid Argument entered");
			}

		}
	}
	
	public String getUserName(){
		return System.getProperty("user.name");
	}
	
	public String getPassword(){
		return System.getProperty("user.pwd");
	}

}
