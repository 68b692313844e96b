/*
 * Entry point of the menu-driven console tool: initialize loads every screen's option table and
 * requires the host.name property. Then navigate loops, showing a screen, reading a number and
 * following the chosen Command until one of type EXIT. EXECUTE choices are passed to the screen's
 * handler from ScreenHandlerFactory.
 */
package com.tools.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ScreenManager  {

	public static void main(String[] args) throws Exception {
		ScreenManager screenManager = new ScreenManager();
		screenManager.initialize();
		screenManager.navigate();
	}

	public void initialize() throws Exception {
		Screen.MAIN.loadOptionsForMainScreen();
		Screen.CLIENT_ACL.loadOptionsforClientACL();
		Screen.DATA_FILTER.loadOptionsforDataFilter();
		Screen.USER_MGMT.loadOptionsforUserMgmt();
		String hostName = Screen.getHostName();
		  if (hostName == null){
			 throw new Exception("Host Name has not been provided");
		  }
		}

	public void navigate() {
		Command command = null;
		Screen screen = getStartUpScreen();
		do {
			command = displayScreen(screen);
			// On INVALID the current screen is shown again; EXECUTE keeps the same screen because
			// its command points to it, and BACK returns to MAIN.
			if (command.getType() != Command.TYPE.INVALID) {
				screen = command.getScreen();
			}
		} while (command.getType() != Command.TYPE.EXIT);
		Console.print("Exiting FCM Command line Utility");
	}

	private Screen getStartUpScreen() {
		return Screen.MAIN;
	}

	private Command displayScreen(Screen screen) {
		// Load the screen ..display and get input
		Command currentCommand = null;
		try {
			Console.print(loadScreen(screen.getScreenResource()));
			int selection = 0;
			String s = Console.readline();
			try {
				// Non-numeric input such as "two" yields INVALID and the same screen again.
				selection = Integer.parseInt(s.trim());
				currentCommand = screen.getCommand(selection);
				try {
					if (currentCommand.getType() == Command.TYPE.EXECUTE) {
						ScreenHandler handler = ScreenHandlerFactory.getScreenHandler(screen);
						handler.processSelection(selection);
						Console.print("");
						Console.print("Press Enter to Continue ...");
						s=  Console.readline();
					}
				} catch (Exception e) {
					Console.print(e.getMessage());
				}
			} catch (NumberFormatException e) {
				Console.print("Invalid Option, please select again");
				return new Command(Command.TYPE.INVALID, null, null);
			}

		} catch (Exception e) {
			Console.print("Error in loading screen");
			return new Command(Command.TYPE.EXIT, null, null);
		}
		return currentCommand;
	}

	private String loadScreen(String screen) throws Exception {
		// screen is a resource inside the jar
		String resource = "/" + screen;
		InputStream istream = getClass().getResourceAsStream(resource);		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int read = 0;
		try {
			while ((read = istream.read(bytes)) != -1) {
				bos.write(bytes, 0, read);
			}
			return new String(bos.toByteArray(), "UTF-8");
		} finally {
			if (istream != null) {
				try {
					istream.close();

				} catch (Exception e) {
					//Ignore
				}
			}
		}

	}
}
