/*
 * Static slot holding one ResourceCache, created at class load. setInstance replaces it for all
 * later getInstance callers.
 */
package com.ixneren.common.android;

/**
 * Holds the shared ResourceCache instance.
 *
 */
public class InstanceHolder {
	private static ResourceCache instance = new ResourceCache();
	
	public static ResourceCache getInstance() {
		return instance;
	}
	
	public static void setInstance(ResourceCache r) {
		instance = r;
	}
}
