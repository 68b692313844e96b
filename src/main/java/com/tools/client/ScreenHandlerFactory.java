/*
 * Returns a new handler on each call for the three action screens, and null for MAIN, which has no
 * EXECUTE options.
 */
package com.tools.client;

public class ScreenHandlerFactory {

	public static ScreenHandler getScreenHandler(Screen screen){
		if (screen == Screen.CLIENT_ACL) {
			return new ClientAclScreenHandler();
		} else if (screen == Screen.DATA_FILTER) {
			return new DataFilterScreenHandler();
		}else if(screen == Screen.USER_MGMT){
			return new UserMgmt();
		}
		return null;

		
	}
	
}
