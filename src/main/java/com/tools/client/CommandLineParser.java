package com.tools.client;

public class CommandLineParser {
	
	
	public static String[] parse(String commandline ){
		String[] strings = commandline.trim().split("\\s+");
		return strings;
	}
	
	public static void main(String[] args) {
		new CommandLineParser();
		String[] s = parse("hello world this is a nice thing");
		for (String ss :s){
			Console.print(ss);
		}
	}
	

}
