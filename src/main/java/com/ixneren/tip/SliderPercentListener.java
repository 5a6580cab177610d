/*
 * Shows the slider's position as a whole percent in a label while it moves, using the same 0–50
 * mapping that RangeSliderDialogListener applies when it saves the value.
 */
package com.ixneren.tip;

import android.widget.TextView;

import com.ixneren.common.math.MathUtil;

class SliderPercentListener implements SliderListener {
	
	private final TextView percentLabel;
	final PrefsActivity activity;

	SliderPercentListener(PrefsActivity activity, TextView percentLabel) {
		this.activity = activity;
		this.percentLabel = percentLabel;
	}

	@Override
	public void onSliderStart(Slider s) {
	}
	
	@Override
	public void onSliderProgress(Slider s, float progress) {
		int p = (int)MathUtil.mapRange(0, 1, progress, 0, 50);
		percentLabel.setText(p+"%");
	}
	
}
