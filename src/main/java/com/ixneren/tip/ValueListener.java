/*
 * Callback that passes a single integer whenever a watched value changes.
 */
package com.ixneren.tip;

public interface ValueListener {
	void onValueChanged(int value);
}
