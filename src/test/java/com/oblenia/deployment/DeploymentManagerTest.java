/*
 * Drives DeploymentManager.main through a deploy, a reconfigure and an undeploy of the Info20
 * application on a host kept in a temporary folder, then checks the message printed by a second
 * undeploy. It builds an install tree holding config.properties and the application's files, runs
 * main with one argument array whose last element is switched between commands, and reads entries
 * back from the Info20.jar placed under the host's apps folder. The system properties it sets are
 * process-wide and are not restored afterwards.
 */
package com.oblenia.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeploymentManagerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void deploysReconfiguresAndUndeploysInfo20() throws Exception {
		// A fresh sn.host.dir means the host starts with no application folders, so the first
		// deploy is not refused as already deployed.
		File hosts = temp.newFolder("hosts");
		System.setProperty("sn.host.dir", hosts.getPath());
		System.setProperty("java.io.tmpdir", temp.newFolder("build").getPath());
		File install = temp.newFolder("install");
		File app = new File(install, "tools/apps/info20");
		write(new File(install, "config.properties"), "host=gw\nmashuphost=mash\nmashupport=8080\nmashupsecureport=8443\n");
		write(new File(app, "application.xml"), "<application/>");
		write(new File(app, "domain-policies.xml"), "<domain-policies/>");
		write(new File(app, "resources/img/logo.txt"), "logo");
		// The four placeholders are filled from config.properties: with host=gw, mashuphost=mash,
		// mashupport=8080 and mashupsecureport=8443 the text must become "gw mash:8080 8443".
		write(new File(app, "config/Info20Service.xml"), "@localhost@ @MASHUP_HOST@:@PORT@ @SECURE_PORT@");
		write(new File(app, "config/policies/limit.xml"), "<limit/>");
		// The arguments are host, user, password, install folder and command; only the command at
		// index 4 is changed below.
		String[] args = { "gw", "admin", "secret", install.getPath(), "deploy" };

		DeploymentManager.main(args);
		// Application folder and jar names here are chosen by main, not by the install tree, which
		// is named info20.
		File deployed = new File(hosts, "gw/apps/Info20App");
		File archive = new File(deployed, "Info20.jar");
		assertEquals("gw mash:8080 8443", entry(archive, "services/Info20Service/Info20Service.xml"));
		assertEquals("logo", entry(archive, "resources/img/logo.txt"));
		// Files under config are expected under services/Info20Service in the archive, with their
		// subfolders kept, while resources keep their own path.
		assertEquals("<limit/>", entry(archive, "services/Info20Service/policies/limit.xml"));
		assertTrue(new File(deployed, "domain-policies.xml").exists());

		// Changing the port and deleting the logo checks that reconfigure rebuilds the archive
		// from the install tree as it is now.
		write(new File(install, "config.properties"), "host=gw\nmashuphost=mash\nmashupport=9090\nmashupsecureport=8443\n");
		new File(app, "resources/img/logo.txt").delete();
		args[4] = "reconfigure";
		DeploymentManager.main(args);
		try (ZipFile zip = new ZipFile(archive)) {
			assertNull(zip.getEntry("resources/img/logo.txt"));
		}
		assertEquals("gw mash:9090 8443", entry(archive, "services/Info20Service/Info20Service.xml"));

		args[4] = "undeploy";
		DeploymentManager.main(args);
		// The folder must be gone after undeploy; DomainImpl.unDeploy deletes only the files
		// directly inside it before deleting the folder itself.
		assertFalse(deployed.exists());

		// A second undeploy must print the refusal rather than throw, so standard output is
		// captured and put back in the finally block even if main fails.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			DeploymentManager.main(args);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("Application Info20App is not deployed"));
	}

	/**
	 * Parent folders are created first so the nested application paths can be written.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Reads one archive entry as UTF-8 text; for an entry expected to be absent the test calls
	 * getEntry directly instead.
	 */
	private static String entry(File archive, String name) throws Exception {
		try (ZipFile zip = new ZipFile(archive)) {
			return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), "UTF-8");
		}
	}
}
