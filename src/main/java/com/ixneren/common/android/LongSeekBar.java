package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose thumb state is kept in a SeekBarState.
 */
public class LongSeekBar extends SeekBar {
	public LongSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
