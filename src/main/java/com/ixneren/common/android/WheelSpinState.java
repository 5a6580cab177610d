/*
 * Wheel spin range, count and velocity; items starts out as WheelView's shared default list.
 */
package com.ixneren.common.android;

import java.util.ArrayList;

class WheelSpinState {
	ArrayList items = WheelView.defaultItems;
	int startIndex;
	int endIndex;
	int count;
	float velocity;

	public WheelSpinState() {
	}
}
