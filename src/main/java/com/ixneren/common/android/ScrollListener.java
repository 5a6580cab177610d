package com.ixneren.common.android;

/**
 * A listener that is notified when scrolling starts/stops.
 */
public interface ScrollListener {
	/**
	 * Scrolling started.
	 */
	public void onStart();

	/**
	 * Scrolling stopped.
	 */
	public void onStop();

	/**
	 * The number of pages.
	 */
	public int getPageCount();
}
