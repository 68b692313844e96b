/*
 * Enumerates the menu screens, each pairing a layout resource with a table of numbered commands.
 * The load methods fill a constant's table and must run, as ScreenManager.initialize does, before
 * getCommand is called. Since enum constants are single instances, the tables are shared across
 * the JVM. Option n sits at array index n-1.
 */
package com.tools.client;

import com.tools.client.Command.TYPE;

public enum Screen {

	MAIN("MainScreen.layout"), 
	CLIENT_ACL("ClientACL.layout"), 
	DATA_FILTER("DataFilter.layout"),
	USER_MGMT("UserMgmt.layout");
	
	private OptionMap _optionsMap = null;
	private String _screenResource = null;
	
	public void loadOptionsForMainScreen() {
		_optionsMap = new OptionMap(4);
		// Main menu numbering is not in display order: 3 exits and 4 opens user management.
		_optionsMap.addOption(1, new Command(TYPE.DISPLAY_SCREEN, CLIENT_ACL, "Display"));
		_optionsMap.addOption(2, new Command(TYPE.DISPLAY_SCREEN, DATA_FILTER, "Display"));
		_optionsMap.addOption(3, new Command(TYPE.EXIT, null, "Exit"));
		_optionsMap.addOption(4, new Command(TYPE.DISPLAY_SCREEN, USER_MGMT, "Display"));
	}
	
	
	/**
	 * Out-of-range numbers and empty slots become an INVALID command, such as 0 or 6 on
	 * CLIENT_ACL's five options; a valid pick returns the stored Command itself.
	 */
	public Command getCommand(int option) {

		if (option < 1 || option > _optionsMap._commandArray.length
				|| _optionsMap._commandArray[option - 1] == null) {
			return new Command(TYPE.INVALID, null, null);
		}

		return _optionsMap._commandArray[option - 1];
	}


	public void loadOptionsforClientACL() {
		_optionsMap = new OptionMap(5);
		// EXECUTE entries point back to this screen so ScreenManager stays on it, and their number
		// is passed to the handler as the choice.
		_optionsMap.addOption(1, new Command(TYPE.EXECUTE, CLIENT_ACL , "View"));
		_optionsMap.addOption(2, new Command(TYPE.EXECUTE, CLIENT_ACL, "Add"));
		_optionsMap.addOption(3, new Command(TYPE.EXECUTE, CLIENT_ACL , "Delete"));
		_optionsMap.addOption(4, new Command(TYPE.EXECUTE, CLIENT_ACL, "Enable/Disable"));
		_optionsMap.addOption(5, new Command(TYPE.BACK, MAIN, "Back"));
		
		
	}
	
	public void loadOptionsforDataFilter() {
		_optionsMap = new OptionMap(8);
		_optionsMap.addOption(1, new Command(TYPE.EXECUTE, DATA_FILTER, "ViewGblFilter"));
		_optionsMap.addOption(2, new Command(TYPE.EXECUTE, DATA_FILTER, "ViewElementFilter"));
		_optionsMap.addOption(3, new Command(TYPE.EXECUTE, DATA_FILTER, "AddGbl"));
		_optionsMap.addOption(4, new Command(TYPE.EXECUTE, DATA_FILTER, "AddSpecific"));
		_optionsMap.addOption(5, new Command(TYPE.EXECUTE, DATA_FILTER, "DeleteGbl"));
		_optionsMap.addOption(6, new Command(TYPE.EXECUTE, DATA_FILTER, "DeleteSpecific"));
		_optionsMap.addOption(7, new Command(TYPE.EXECUTE, DATA_FILTER, "Disable"));
		_optionsMap.addOption(8, new Command(TYPE.BACK, MAIN, "Back"));
		
	}
	
	public void loadOptionsforUserMgmt() {
		_optionsMap = new OptionMap(2);
		_optionsMap.addOption(1, new Command(TYPE.EXECUTE, USER_MGMT, "ChangePassword"));
		_optionsMap.addOption(2, new Command(TYPE.BACK, MAIN, "Back"));
	}
	

	
	private Screen(String screenResource) {
		_screenResource = screenResource;
	}

	public String getScreenResource() {
		return _screenResource;
	}

	public static class OptionMap {
		Command[] _commandArray = null;

		OptionMap(int noOfOptions) {
			_commandArray = new Command[noOfOptions];
		}

		/**
		 * Option numbers start at 1; a number outside 1 to the array size throws
		 * ArrayIndexOutOfBoundsException.
		 */
		void addOption(int option, Command command) {
			_commandArray[option - 1] = command;
		}
	}
	
	
	/**
	 * Reads the host.name system property; it is null if unset, which initialize rejects.
	 */
	public static String getHostName(){
		return System.getProperty("host.name");
		
	}

}
