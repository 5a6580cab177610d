package com.ixneren.common.android;

/**
 * shareLinkActivity is the app's activity that posts a link to Facebook; items are listed after
 * the system's targets.
 */
public class ChooserConfig {
	public Class<?> shareLinkActivity;
	public ItemConfig[] items;
}
