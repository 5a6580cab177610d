package com.ixneren.common.android;

import android.util.Log;

/**
 * Android-only logging. This simply wraps the regular Android logging facility;
 * debug messages are discarded.
 * 
 */
public class Logger {
	public static void logDebug(String prefix, String message) {
		logDebug(prefix, message, null);
	}
	
	/**
	 * The body is empty, so debug output goes nowhere, but callers still pay for building the
	 * message string.
	 */
	public static void logDebug(String prefix, String message, Throwable t) 
	{
		// Debug logging is disabled.
	}	
	
	public static void logError(String prefix, String message) {
		logError(prefix, message, null);
	}
	
	public static void logError(String prefix, String message, Throwable t) {
		Log.e(prefix, message, t);
	}	
		
	/**
	 * Warnings have no Throwable overload and go straight to Log.w.
	 */
	public static void logWarning(String prefix, String message) {
		Log.w(prefix, message);
	}	
}
