/*
 * Handles the user management menu: choice 1 reads a new password and changes it through the
 * security service over a fresh connection, and other choices do nothing.
 */
package com.tools.client;

import com.oblenia.tools.SNConsole;
import com.oblenia.tools.internal.ObleniaConsoleImpl;

public class UserMgmt extends BaseScreenHandler {

	public void processSelection(int choice) throws Exception {
		String data = null;
		if (choice == 1) {
			Console.print("Enter New Password: ");
			data = Console.readline();
			// Only the first whitespace-separated token is used, so the new password cannot
			// contain spaces.
			String[] datums = CommandLineParser.parse(data);
			changePassword(datums[0]);
		}
	}
	
	private  void changePassword(String newPassword) throws Exception{
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		console.getSecurityService().changePassword(newPassword);
		Console.print("Password changed successfully");
	}


}
