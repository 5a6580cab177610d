/*
 * Static slot for a ContextProvider, which is null until setInstance is called.
 */
package com.ixneren.common.android;

public class ProviderHolder {
	private static ContextProvider instance;
	
	public static ContextProvider getInstance() {
		return instance;
	}
	
	public static void setInstance(ContextProvider p) {
		instance = p;
	}
}
