/*
 * Contract for a screen's action handler, given the numeric menu choice that was picked.
 */
package com.tools.client;

public interface ScreenHandler {
	
	public void processSelection(int choice) throws Exception;
}
