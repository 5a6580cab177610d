/*
 * Small file-system helpers: joining two path parts with one separator, creating a directory with
 * or without its parents, and reading a whole file into a UTF-8 string.
 */
package com.ixneren.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	/**
	 * Joins two path parts with exactly one separator between them.
	 */
	public static String joinPath(String a, String b) {
		// Separators are stripped one at a time, so with "/" as separator "a//" and "/b" give
		// "a/b".
		while (a.endsWith(File.separator)) {
			a = a.substring(0, a.length() - 1);
		}
		while (b.startsWith(File.separator)) {
			b = b.substring(1);
		}
		return a + File.separator + b;
	}

	public static boolean makeDirs(String path, boolean withParents) {
		File dir = new File(path);
		// Both calls return false when nothing was created, including when the directory already
		// exists.
		return withParents ? dir.mkdirs() : dir.mkdir();
	}

	public static String readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// Decoding happens once, after all bytes are collected, so a multi-byte character
			// split across two reads still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			// Closing in finally releases the file even when reading or decoding throws.
			in.close();
		}
	}
}
