/*
 * Checked error for bad prompt input; handlers catch it and print its message.
 */
package com.tools.client;

public class ScreenOptionsException extends Exception{

	ScreenOptionsException(String message){
		super(message);
	}
}
