/*
 * Runs the client IP access-list menu: processSelection maps the menu number to listing, adding or
 * removing IP rules, or to switching the ClientIP policy on or off. Each operation opens its own
 * console connection to the host from Screen.getHostName, using the credentials from
 * BaseScreenHandler, and works on the Info20 domain, so no connection is kept between calls.
 * Failures other than ScreenOptionsException reach ScreenManager, which prints their message.
 */
package com.tools.client;

import com.oblenia.tools.Domain;
import com.oblenia.tools.SNConsole;
import com.oblenia.tools.internal.DomainImpl;
import com.oblenia.tools.internal.ObleniaConsoleImpl;
import com.oblenia.tools.internal.cip.MatchRuleData;

import java.util.Iterator;
import java.util.Set;

public class ClientAclScreenHandler extends BaseScreenHandler {

	public void processSelection(int choice) throws Exception {
		String data = null;
		try {
			if (choice == 1) {
				viewClientIPPolicy();
			}else if (choice == 2) {
				Console.print("Enter Data:  IP     Mask    action");
				data = Console.readline();
				String[] datums = CommandLineParser.parse(data);
				addClientIP(datums[0], datums[1], datums[2]);
			}else if (choice == 3){
				Console.print("Enter Data:  IP ");
				data = Console.readline();
				String[] datums = CommandLineParser.parse(data);
				removeClientIP(datums[0]);
			}else if (choice == 4){
				Console.print("Enter 1<Enable>/0<Disable> ");
				data = Console.readline();
				String[] datums = CommandLineParser.parse(data);
				enableDisablePolicy(datums[0]);
			}
		} catch(ScreenOptionsException e) {
			Console.print(e.getMessage());
		}
		
	}
	
	/**
	 * Anything but the exact text "0" counts as enabled, so "1", "off" or "false" all give true.
	 */
	private boolean coherceToBooleanValue (String data){
		if (! data.equals("0") ){
			return true;
		}
		return false;
	}
	
	private  void enableDisablePolicy (String  enable) throws Exception{
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain  domain = console.getConfigurationService().getDomain("Info20");
		domain.enableDisablePolicy("ClientIP",  coherceToBooleanValue(enable));
	}
	
	
	public void viewClientIPPolicy() throws Exception {

		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		// Because of the cast, a domain of any class other than DomainImpl fails here with
		// ClassCastException.
		DomainImpl  domain = (DomainImpl) console.getConfigurationService().getDomain("Info20");
		Set<MatchRuleData> data = domain.getClientPolicy();
		
		Console.print("==========================================================");
		Console.print("                    IP Based ACL List                     ");
		Console.print("==========================================================");
		Console.print(" IP                     Mask                  Action   ");
		Iterator<MatchRuleData> iter = data.iterator();
		// With an empty set, only the header lines are printed.
		if (!data.isEmpty()){
		while (iter.hasNext()){
			MatchRuleData datum = iter.next();
				Console.print(datum.getSourceAddressIP() +"                "+datum.getMask() +"                  "+datum.getAction() );
		     }
		}
	}

	public void addClientIP( String clientIP, String mask, String allow )  throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain  domain = console.getConfigurationService().getDomain("Info20");
		// The mask must be a decimal integer; otherwise parseInt throws NumberFormatException,
		// which ScreenManager prints.
		domain.addClientIPFilter(clientIP,Integer.parseInt(mask), convertToBoolean(allow));
		Console.print("Client IP Successfully added");
	}

	public void removeClientIP(String clientIP)  throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain  domain = console.getConfigurationService().getDomain("Info20");
		domain.deleteClientIPFilter(clientIP);
		Console.print("Client IP Successfully deleted");
	}
	
	/**
	 * Only "allow" in any letter case yields true; "Deny", "yes" or a typo all become false.
	 */
	private boolean convertToBoolean(String allow){
		return allow.equalsIgnoreCase("Allow");
	}

}
