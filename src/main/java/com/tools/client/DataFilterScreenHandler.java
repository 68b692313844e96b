/*
 * Runs the data filter menu for the Atom, RSS and XML feed types: processSelection turns the menu
 * number into listing, adding or removing global search-and-replace filters and element filters,
 * or into switching a feed type's policy. Each operation opens a fresh console connection, with
 * the host and credentials from Screen and BaseScreenHandler, and acts on the Info20 domain.
 * Removals first check that the feed type's policy is enabled and only print a hint otherwise.
 * Validation errors are printed here as ScreenOptionsException; other exceptions reach
 * ScreenManager.
 */
package com.tools.client;

import com.oblenia.tools.Domain;
import com.oblenia.tools.SNConsole;
import com.oblenia.tools.ObleniaClientException;
import com.oblenia.tools.internal.DomainImpl;
import com.oblenia.tools.internal.ObleniaConsoleImpl;
import com.oblenia.tools.internal.filter.ElementFilter;
import com.oblenia.tools.internal.filter.STransformData;
import com.oblenia.tools.internal.filter.XPathData;

import java.util.Iterator;

public class DataFilterScreenHandler extends BaseScreenHandler {

	private static final String FEED_TYPE_OPTION = "FeedType(Atom/RSS/XML)";

	public void processSelection(int choice) throws Exception {
		String data = null;
		try {
			if (choice == 1) {
				viewGlobalFilters();
			} else if (choice == 2) {
				viewElementFilters();
			} else if (choice == 3) {
				// Each value has its own prompt and is read as a whole line, so search and replace
				// strings may contain spaces; isValidArguments then rejects any blank or null
				// answer.
				String[] args = new String[3];
				Console.print("EnterFeedType(Atom/RSS/XML): ");
				args[0] = Console.readline();
				Console.print("Enter  Search_String: ");
				args[1] = Console.readline();
				Console.print("Enter  Replace_String: ");
				args[2] = Console.readline();
				isValidArguments(args, 3);
				addGlobalFilter(args[0], args[1], args[2]);
			} else if (choice == 4) {
				String[] args = new String[3];
				Console.print("Enter Data:  " + FEED_TYPE_OPTION);
				args[0] = Console.readline();
				Console.print("Enter the ElementName you want to Filter:");
				args[1] = Console.readline();
				Console
						.print("Do you want to Mask the Attributes for the Element too(Yes/No)");
				args[2] = Console.readline();
				isValidArguments(args, 3);
				addElementFilter(args[0], args[1], args[2]);
			} else if (choice == 5) {
				String[] args = new String[2];
				Console.print("Enter FeedType(Atom/RSS/XML): ");
				args[0] = Console.readline();
				Console.print("Enter  SearchString: ");
				args[1] = Console.readline();
				isValidArguments(args, 2);
				removeGlobalFilter(args[0], args[1]);
			} else if (choice == 6) {
				Console.print("Enter Data: FilterVariable");
				data = Console.readline();
				// Only a single token passes: "ref1" works, an empty line parses to [""] and fails
				// the blank check, and "ref1 x" fails the count of one.
				String[] datums = CommandLineParser.parse(data);
				isValidArguments(datums, 1);
				removeElementFilter(datums[0]);
			} else if (choice == 7) {
				Console.print("Enter Data: FeedType(Atom/RSS/XML) 1<Enable>/0<Disable>");
				data = Console.readline();
				// Expects exactly two tokens, so "rss 0" disables the rss policy; the feed type
				// text goes to the domain as typed.
				String[] datums = CommandLineParser.parse(data);
				isValidArguments(datums, 2);
				enabledisablePolicy(datums[0], datums[1]);
			}
		} catch (ScreenOptionsException e) {
			Console.print(e.getMessage());
		}

	}

	/**
	 * Any value but exactly "0" means enable, so "1", "2" or "no" all give true.
	 */
	private boolean coherceToBooleanValue(String data) {
		if (!data.equals("0")) {
			return true;
		}
		return false;
	}

	/**
	 * Only "yes" in any case masks the attributes; "y" or "yes please" give false.
	 */
	private boolean isYes(String data) {
		return data.equalsIgnoreCase("yes");
	}

	private void enabledisablePolicy(String feedType, String enableDisable)
			throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain domain = console.getConfigurationService().getDomain(
				"Info20");
		// The feed type itself is the policy name passed to the domain.
		domain.enableDisablePolicy(feedType,
				coherceToBooleanValue(enableDisable));

	}

	private void addGlobalFilter(String feedType, String dataFilter,
			String replaceArg) throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain domain = console.getConfigurationService().getDomain(
				"Info20");
		domain.addGlobalFilter(feedType, dataFilter, replaceArg);
		Console.print("Data Filter Successfully added");
	}

	private void removeGlobalFilter(String feedType, String searchString)
			throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain domain = console.getConfigurationService().getDomain(
				"Info20");
		// A disabled policy blocks the delete, and the user is told to enable it first through
		// option 7.
		if (domain.isPolicyEnabled(feedType)) {
			try {
				domain.deleteGlobalFilter(feedType, searchString);
				Console.print("Global Data Filter Successfully deleted");
			} catch (ObleniaClientException e) {
				Console.print(e.getMessage());
			}
		}else {
			Console.print("Policy Is Disabled , please Enable first");
		}
	}

	private void addElementFilter(String feedType, String elementName,
			String replaceAllAttributes) throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain domain = console.getConfigurationService().getDomain(
				"Info20");
		// Element filters added here always use the fixed mask text "XXXX"; the flag chooses
		// whether the element's attributes are masked as well.
		domain.addElementFilter(feedType, elementName, "XXXX", isYes(replaceAllAttributes));
		Console.print("Element Data Filter Successfully added");
	}

	private void removeElementFilter(String variableReference)
			throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		Domain domain = console.getConfigurationService().getDomain(
				"Info20");
		
		// The feed type is looked up from the filter's variable name, because the policy check is
		// per feed type and the user enters only the name.
		String feedTypeForXpathRefName = domain.getFeedTypeForXpathRefName(variableReference);
		if (domain.isPolicyEnabled(feedTypeForXpathRefName)){
			domain.deleteElementFilter(variableReference);
			Console.print("Element Data Filter Removed Successfully");
		}else {
			Console.print("Policy Is Disabled , please Enable first");
		}
		
	}

	private void viewGlobalFilters() throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		DomainImpl domain = (DomainImpl) console.getConfigurationService()
				.getDomain("Info20");
		// All three feed types are fetched before printing; each ElementFilter holds both global
		// and element entries, which the print helpers separate.
		ElementFilter rssFilters = domain
				.getDataFilters("rss");
		ElementFilter atomFilters = domain
				.getDataFilters("atom");
		ElementFilter xmlFilters = domain
				.getDataFilters("xml");
		Console.print("==========================================================");
		Console.print("                    Global Filter List                      ");
		Console.print("==========================================================");
		Console.print("FeedType\t\t VariableName\tSearch Variable\t\tReplace Variable    ");
		printGlobalFilterSet("rss", rssFilters);
		printGlobalFilterSet("atom", atomFilters);
		printGlobalFilterSet("xml", xmlFilters);
	}

	private void printGlobalFilterSet(String feedType, ElementFilter filters) {
		// Prints only entries whose isElementFilter is false, one tab-separated line each.
		Iterator<STransformData> iter = filters.getSTXData().iterator();
		while (iter.hasNext()) {
			STransformData datum = iter.next();
			if (!datum.isElementFilter()){
			Console.print(feedType+ " \t\t" + datum.getRefName() + "\t\t"
					+ datum.getSearchString() +"\t\t"+ datum.getReplaceString());
		   }
		}
	}

	private void viewElementFilters() throws Exception {
		SNConsole console = new ObleniaConsoleImpl();
		console.connect(Screen.getHostName(), getUserName(), getPassword());
		DomainImpl domain = (DomainImpl) console.getConfigurationService()
				.getDomain("Info20");
		ElementFilter rssFilters = domain
				.getDataFilters("rss");
		ElementFilter atomFilters = domain
				.getDataFilters("atom");
		ElementFilter xmlFilters = domain
				.getDataFilters("xml");
		Console.print("==========================================================");
		Console.print("                    Element Filter List                      ");
		Console.print("==========================================================");
		Console.print("FeedType VariableName      ElementName           MaskValue ");
		printElementFilterSet(rssFilters, "rss");
		printElementFilterSet(atomFilters, "atom");
		printElementFilterSet(xmlFilters, "xml");

	}

	private void printElementFilterSet(ElementFilter filters, String feedType) {
		// For element entries, the element name shown is the user-defined name of the XPath entry
		// whose name equals the entry's refName.
		Iterator<STransformData> iter = filters.getSTXData().iterator();
		while (iter.hasNext()) {
			STransformData datum = iter.next();
			if (datum.isElementFilter()) {
				XPathData data = getAssociatedXpathData(filters, datum
						.getRefName());
				Console.print(feedType + "         " + datum.getRefName()
						+ "           " + data.getUserDefinedName()
						+ "           " + datum.getMaskString());
			}
		}
	}

	/**
	 * Linear search by exact name; returns the first match, or null when none matches.
	 */
	private XPathData getAssociatedXpathData(ElementFilter filters,
			String variableName) {
		Iterator<XPathData> iter = filters.getXPathData()
				.iterator();
		while (iter.hasNext()) {
			XPathData data = iter.next();
			if (data.getName().equals(variableName)) {
				return data;
			}
		}
		return null;
	}

}
