/*
 * Splits an input line into whitespace-separated tokens: "  a   b " gives ["a","b"], and an empty
 * line gives [""].
 */
package com.tools.client;

public class CommandLineParser {
	
	
	public static String[] parse(String commandline ){
		return commandline.trim().split("\\s+");
	}
	
	public static void main(String[] args) {
		String[] s = parse("hello world this is a nice thing");
		for (String ss :s){
			Console.print(ss);
		}
	}
	

}
