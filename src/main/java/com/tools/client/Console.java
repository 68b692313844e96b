package com.tools.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The console's terminal: prints lines to standard output and reads lines
 * typed on standard input.
 *
 */
public class Console {

	public static void print(String text) {
		System.out.println(text);
	}

	/**
	 * Reads one line from standard input, one byte at a time so that nothing
	 * past the line is taken from the stream.
	 * 
	 * @return the line without its end, or null at the end of the input
	 * @throws IOException
	 */
	public static String readline() throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c = 0;
		while ((c = System.in.read()) != -1 && c != '\n') {
			line.write(c);
		}
		if (c == -1 && line.size() == 0) {
			return null;
		}
		return line.toString();
	}
}
