/*
 * Immutable menu entry: it says what ScreenManager should do on a selection, which screen the
 * entry belongs to or leads to, and gives a text label.
 */
package com.tools.client;

public class Command {

	public static enum TYPE {
		DISPLAY_SCREEN,
		EXECUTE,
		PROMPT_FOR_DATA_THEN_EXECUTE,
		BACK,
		EXIT,
		INVALID
	}

	private TYPE _type = null;
	private String _command = null;
	private Screen _screen = null;

	public Command(TYPE type, Screen screen, String command) {
		_type = type;
		_screen = screen;
		_command = command;
	}

	public TYPE getType() {
		return _type;
	}

	public Screen getScreen() {
		return _screen;
	}
	
	public String getCommand(){
		return _command;
	}
}
