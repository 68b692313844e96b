/*
 * Checks that a policy change made through one console from SN.newConsole is seen by a second
 * console connected separately, and that SN hands out a SONOASDKClassLoader.
 */
package com.oblenia.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.oblenia.tools.classloader.SONOASDKClassLoader;

public class SNTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void newConsoleConnectsAndReachesTheInfo20Domain() throws Exception {
		System.setProperty("sn.lib.dir", temp.newFolder("lib").getPath());
		System.setProperty("sn.host.dir", temp.newFolder("hosts").getPath());

		SNConsole console = SN.newConsole();
		console.connect("gw", "admin", "secret");
		console.getConfigurationService().getDomain(Domain.INFO20_DOMAIN_NAME).enableDisablePolicy("ClientIP", false);

		SNConsole next = SN.newConsole();
		next.connect("gw", "admin", "secret");
		// The two consoles share only the folder named by sn.host.dir, so this passes only if the
		// first console's disable reached the host's saved state.
		assertFalse(next.getConfigurationService().getDomain(Domain.INFO20_DOMAIN_NAME).isPolicyEnabled("ClientIP"));
		assertTrue(SN.getObleniaSDKClassLoader() instanceof SONOASDKClassLoader);
	}
}
