package com.oblenia.tools.classloader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader over the jars of the sn.lib.dir directory, from which
 * {@link com.oblenia.tools.SN} loads the SDK runtime.
 *
 */
public class SONOASDKClassLoader extends URLClassLoader {

	public SONOASDKClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}
}
