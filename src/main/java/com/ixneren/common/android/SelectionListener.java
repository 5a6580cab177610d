package com.ixneren.common.android;

/**
 * An event sink that receives selection changed events for
 * a wheel view.
 */
interface SelectionListener {
	/**
	 * A selected position was changed
	 * @param newSelected the selected item given as an index to an item 
	 * in a list 
	 */
	void onSelected(int newSelected);
}
