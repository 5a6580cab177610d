package com.ixneren.common.android;

/**
 * A listener that is notified when a new item in WheelView is selected.
 */
public interface WheelListener {
	public void onItemChanged(int itemIndex);
	/**
	 * Reports a starting index plus a count of items.
	 */
	public void onItemRangeChanged(int itemIndex, int itemCount);
}
