package com.ixneren.common.android;

/**
 * A callback for int values.
 * 
 */
public interface IntCallback {
	/**
	 * Callback for numeric values.
	 * @param value a value that have been set by the callback producer.
	 */
	public void onValueSet(int value);
}
