/*
 * Runs ScreenManager.main as a menu session by feeding a scripted list of lines on standard input
 * and capturing standard output, then checks the printed text and, after the client ACL session,
 * the host state through a new ObleniaConsoleImpl. The host and user names come from system
 * properties set before each test and the password from user.pwd, which run sets on every call.
 */
package com.tools.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.oblenia.tools.SNConsole;
import com.oblenia.tools.internal.ObleniaConsoleImpl;

public class ScreenManagerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void pointAtNewHost() throws Exception {
		// Each test gets its own host folder; ObleniaConsoleImpl.connect records an unknown user
		// with the password given, so the first run of a test fixes admin's password.
		System.setProperty("sn.host.dir", temp.newFolder("hosts").getPath());
		System.setProperty("host.name", "gw");
		System.setProperty("user.name", "admin");
	}

	@Test
	public void clientAclJobs() throws Exception {
		String out = run("secret", "abc", "1",
				"2", "10.1.2.3 24 Allow", "",
				"2", "10.4.4.4 16 Deny", "",
				"3", "10.4.4.4", "",
				"3", "10.9.9.9",
				"4", "0", "",
				"1", "",
				"5");
		assertTrue(out.contains("Invalid Option, please select again"));
		assertTrue(out.contains("No client IP rule for 10.9.9.9"));
		assertTrue(out.contains("10.1.2.3                24                  Allow"));
		assertFalse(out.contains("10.4.4.4                16"));
		// The exit message must be the last thing printed, followed by the line end println adds.
		assertTrue(out.endsWith("Exiting FCM Command line Utility" + System.lineSeparator()));
		SNConsole console = new ObleniaConsoleImpl();
		console.connect("gw", "admin", "secret");
		assertFalse(console.getConfigurationService().getDomain("Info20").isPolicyEnabled("ClientIP"));
	}

	@Test
	public void dataFilterJobs() throws Exception {
		// DomainImpl numbers filters with one counter across all feed types and lowercases the
		// type, so the RSS global filter is named rss1 and the Atom element filter atom2, the
		// names the asserts below look for.
		String out = run("secret", "2",
				"3", "RSS", "foo", "bar", "",
				"4", "Atom", "price", "Yes", "",
				"1", "",
				"2", "",
				"7", "rss 0", "",
				"5", "rss", "foo", "",
				"7", "atom 0", "",
				"6", "atom2", "",
				"7", "RSS 1", "",
				"7", "Atom 1", "",
				"5", "rss", "foo", "",
				"6", "atom2", "",
				"1", "",
				"2", "",
				"8", "3");
		assertTrue(out.contains("rss \t\trss1\t\tfoo\t\tbar"));
		assertTrue(out.contains("atom         atom2           price           XXXX"));
		// Exactly two deletes are expected to be refused: those attempted after rss and atom are
		// switched off with 0, before 1 switches them back on.
		assertEquals(2, out.split("Policy Is Disabled , please Enable first").length - 1);
		assertTrue(out.contains("Global Data Filter Successfully deleted"));
		assertTrue(out.contains("Element Data Filter Removed Successfully"));
		// Only the last listing is checked, which is printed after both filters were deleted.
		String lastViews = out.substring(out.lastIndexOf("Global Filter List"));
		assertFalse(lastViews.contains("rss1"));
		assertFalse(lastViews.contains("atom2"));
	}

	@Test
	public void dataFilterRefusals() throws Exception {
		// The blank search string and the empty variable name should each give "Invalid Argument
		// entered"; the json, rss7 and nothing cases reach DomainImpl's own refusals.
		String out = run("secret", "2",
				"3", "rss", " ", "bar", "",
				"6", "", "",
				"3", "json", "foo", "bar",
				"6", "rss7",
				"5", "xml", "nothing", "",
				"8", "3");
		assertEquals(2, out.split("Invalid Argument entered").length - 1);
		assertTrue(out.contains("Unknown feed type json"));
		assertTrue(out.contains("No element filter named rss7"));
		assertTrue(out.contains("No global filter for nothing"));
	}

	@Test
	public void changedPasswordRefusesTheOldOne() throws Exception {
		String out = run("secret", "4", "1", "", "1", "newpass", "", "2", "3");
		assertTrue(out.contains("The new password is empty"));
		assertTrue(out.contains("Password changed successfully"));
		// After the change, users.properties in the host folder holds newpass, so a later run with
		// the old password is refused and one with newpass reaches the ACL listing.
		assertTrue(run("secret", "1", "1", "5", "3").contains("Invalid user name or password"));
		assertTrue(run("newpass", "1", "1", "", "5", "3").contains("IP Based ACL List"));
	}

	@Test
	public void startWithoutHostNameIsRefused() throws Exception {
		System.clearProperty("host.name");
		// Without host.name, main must throw with this message instead of printing it.
		Exception e = assertThrows(Exception.class, () -> run("secret", "3"));
		assertEquals("Host Name has not been provided", e.getMessage());
	}

	private static String run(String password, String... lines) throws Exception {
		System.setProperty("user.pwd", password);
		// Each script line becomes one readline result; System.in is replaced for the rest of the
		// JVM and not restored.
		System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			ScreenManager.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}
}
