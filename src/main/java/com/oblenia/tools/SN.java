package com.oblenia.tools;

import com.oblenia.tools.classloader.SONOASDKClassLoader;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class is responsible for bootstrapping the {@link SNConsole} instance of
 * the API.
 * 
 *
 */
public class SN {

	/**
	 * Read once when the class loads. If sn.lib.dir is unset, creating the loader fails when new
	 * File receives null.
	 */
	private static final String SN_LIB_PATH = System.getProperty("sn.lib.dir");
	private static ClassLoader _theClassLoaderInstance = null;

	/**
	 * Returns the instance of {@link SNConsole} implementation class.
	 * 
	 * @return
	 * @throws Exception
	 */
	public static SNConsole newConsole() throws Exception {

		if (_theClassLoaderInstance == null) {
			_theClassLoaderInstance = getClassLoader();
		}

		// Loaded by name through the shared loader. The loader is built once, but each call
		// returns a new console instance.
		return (SNConsole) _theClassLoaderInstance.loadClass(
				"com.oblenia.tools.internal.ObleniaConsoleImpl").newInstance();
	}

	/**
	 * Returns the shared {@link ClassLoader} over the jars in the
	 * sn.lib.dir directory, creating it on first use.
	 * 
	 * @return
	 */
	public static synchronized ClassLoader getObleniaSDKClassLoader() {
		if (_theClassLoaderInstance == null) {
			_theClassLoaderInstance = getClassLoader();
		}
		return _theClassLoaderInstance;
	}

	private static synchronized SONOASDKClassLoader getClassLoader() {
		File f = new File(SN_LIB_PATH);
		return new SONOASDKClassLoader(
				readJarDirectory(f), SNConsole.class.getClassLoader());
	}

	/**
	 * Only names ending in ".jar" are taken, case-sensitively. If rootDir is not a directory,
	 * listFiles returns null and the array allocation throws.
	 */
	private static URL[] readJarDirectory(File rootDir) {

		// List the files.
		//
		File[] jars = rootDir.listFiles(new MyFileFilter());

		// Convert each file to a URL.
		//
		URL[] urls = new URL[jars.length];

		try {
			for (int i = 0; i < jars.length; ++i) {
				urls[i] = jars[i].toURI().toURL();
			}
		} catch (MalformedURLException e) {
			throw new RuntimeException(
					"Failed while constructing the URL for soiclassoader", e);
		}
		return urls;
	}

	private static class MyFileFilter implements FileFilter {

		public boolean accept(File pathname) {
			return pathname.getName().endsWith(".jar");
		}

	}
}
