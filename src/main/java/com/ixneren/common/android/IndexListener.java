package com.ixneren.common.android;

/**
 * A listener that is notified when an index changes.
 */
public interface IndexListener {
	/**
	 * The index was changed.
	 * @param index
	 */
	public void onIndexChanged(int index);
}
