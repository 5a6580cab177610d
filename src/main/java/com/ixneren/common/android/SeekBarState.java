/*
 * Thumb position and label text recorded for one LongSeekBar.
 */
package com.ixneren.common.android;

class SeekBarState {
	final LongSeekBar seekBar;	
	float thumbX;
	float thumbY;
	String label;
	
	SeekBarState (LongSeekBar seekBar)
	{
		this.seekBar = seekBar;
	}
}
