/*
 * Static helpers for copying files and directory trees, reading and writing whole files as UTF-8
 * text, and zipping the top-level files of a directory. copyAllDirectoryContents recurses through
 * subdirectories and copies each file with copyFile. Two private filters select entries by a
 * case-sensitive name suffix: one drops names ending in svn, the other keeps only names ending in
 * Service.
 */
package com.oblenia.deployment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This a simple Utility class for all file i/o operations
 *
 */
public class FileUtil {	
	
	/**
	 * Only direct entries are scanned, without recursion. If fromDir is not a directory, list
	 * returns null and the loop throws NullPointerException.
	 */
	public static void copySelectivelyDirectoryContents(File fromDir, File toDir) throws Exception{
		String[] files = fromDir.list(new MyInclusiveFileFilter("Service"));
		for(String file : files) {
			File inFile = new File(fromDir, file);
			copyFile(inFile, new File(toDir, inFile.getName()));
		}
	}
	
	/**
	 * toDir must already exist; each subdirectory is created with mkdir before recursing into it.
	 * Entries such as .svn are skipped at every level.
	 */
	public static void copyAllDirectoryContents(File fromDir, File toDir) throws Exception{
		String[] files = fromDir.list(new MyExclusiveFileFilter("svn"));
		for(String file : files) {
			File inFile = new File(fromDir, file);
			File outFile = new File(toDir, file);
			if(inFile.isDirectory()) {
				outFile.mkdir();
				copyAllDirectoryContents(inFile, outFile);
			} else {
				copyFile(inFile, outFile);
			}
		}
	}
	
	/**
	 * Copies in 1024-byte chunks; outFile is created or truncated, and its parent directory must
	 * exist.
	 */
	public static void copyFile(File inFile, File outFile) throws Exception{
		FileInputStream istream = new FileInputStream(inFile);
		FileOutputStream ostream = new FileOutputStream(outFile);
		byte[] data = new byte[1024];
			
		int i = 0;
		while((i = istream.read(data)) != -1) {
			ostream.write(data, 0, i);
		}
			
		ostream.close();
		istream.close();
	}
	
	protected static String readFully(File inFile) throws Exception {
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		FileInputStream iStream = new FileInputStream(inFile);
		
		int i = 0;
		byte[] bytes = new byte[1024];
		while((i = iStream.read(bytes)) != -1) {
			ostream.write(bytes, 0, i);
		}
		// Decoding happens once, on the full byte array, so a multibyte UTF-8 character split
		// across two 1024-byte reads is still decoded correctly.
		String s = new String(ostream.toByteArray(), "UTF-8");
		ostream.close();
		return s;
	}
	
	/**
	 * Replaces any existing content of outFile with the UTF-8 bytes of data.
	 */
	protected static void writefully(File outFile, String data) throws Exception {
		FileOutputStream ostream = new FileOutputStream(outFile);
		
		ostream.write(data.getBytes("UTF-8"));
		ostream.close();
	}
	
	private static class MyExclusiveFileFilter implements FilenameFilter {
		String _filterName = null;
		
		public MyExclusiveFileFilter(String filterName) {
			this._filterName = filterName;
		}

		public boolean accept(File dir, String name) {
			if(name.endsWith(this._filterName))
				return false;
			
			return true;
		}
	}
	
	private static class MyInclusiveFileFilter implements FilenameFilter {
		String _filterName = null;
		
		public MyInclusiveFileFilter(String filterName) {
			this._filterName = filterName;
		}

		public boolean accept(File dir, String name) {
			if(name.endsWith(this._filterName))
				return true;
			
			return false;
		}
		
	}
	
	/**
	 * Only regular files directly inside dir are stored, and subdirectories are skipped. Entry
	 * names come from f.getPath(), so they keep dir as a prefix; with dir "build" and a file
	 * a.txt, the entry is build/a.txt on a system using / as the separator.
	 */
	public static void zipDirectory(String dir, String zipfile) throws Exception {
	    File d = new File(dir);
	    // Check that the directory is a directory, and get its contents
	    if (!d.isDirectory()) throw new IllegalArgumentException("Not a directory:  " + dir);
	    String[] entries = d.list();
	    byte[] buffer = new byte[4096]; // Create a buffer for copying
	    int bytesRead;

	    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipfile));
	    
	    for (int i = 0; i < entries.length; i++) {
	        File f = new File(d, entries[i]);
	        if (f.isDirectory()) continue;// Ignore directory
	        FileInputStream in = new FileInputStream(f); // Stream to read file
	        ZipEntry entry = new ZipEntry(f.getPath()); // Make a ZipEntry
	        out.putNextEntry(entry); // Store entry
	        while ((bytesRead = in.read(buffer)) != -1)
	            out.write(buffer, 0, bytesRead);
	        in.close();
	    }
		out.close();
	}

}
