package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A spinning wheel of items.
 */
public class WheelView extends View {
	/**
	 * Shared empty list that a new WheelSpinState starts with.
	 */
	static ArrayList defaultItems = new ArrayList();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
