package com.ixneren.common.android;

/**
 * Receives the CoverItem whose loading has completed.
 */
public interface ItemLoadListener {
	/**
	 * An item has been loaded.
	 * @param item
	 */
	void onItemLoaded(CoverItem item);
}
