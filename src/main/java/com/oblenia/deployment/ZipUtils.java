package com.oblenia.deployment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder with its subfolders into an archive.
 *
 */
public class ZipUtils {

	/**
	 * Zips the whole folder, subfolders included, with entry names relative
	 * to the folder.
	 * 
	 * @param folder
	 * @param zipFile
	 * @throws Exception
	 */
	public static void zipFolder(File folder, File zipFile) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			addFolder(out, folder, "");
		} finally {
			out.close();
		}
	}

	private static void addFolder(ZipOutputStream out, File folder, String prefix) throws Exception {
		byte[] buffer = new byte[4096];
		int bytesRead;
		for (File f : folder.listFiles()) {
			String name = prefix + f.getName();
			if (f.isDirectory()) {
				addFolder(out, f, name + "/");
				continue;
			}
			FileInputStream in = new FileInputStream(f);
			out.putNextEntry(new ZipEntry(name));
			while ((bytesRead = in.read(buffer)) != -1)
				out.write(buffer, 0, bytesRead);
			in.close();
		}
	}
}
