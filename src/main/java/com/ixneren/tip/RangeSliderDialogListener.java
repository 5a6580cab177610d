/*
 * Applies the percent-range dialog's slider position to one of three tip percents, chosen by mode,
 * adjusts the other two, then saves and refreshes the preferences screen.
 */
package com.ixneren.tip;

import android.content.DialogInterface;
import android.view.View;

import com.ixneren.common.math.MathUtil;

class RangeSliderDialogListener implements DialogInterface.OnClickListener {

	private final View dialogView;
	final PrefsActivity activity;
	private final int mode;

	RangeSliderDialogListener(PrefsActivity activity, View dialogView, int mode) {
		this.activity = activity;
		this.dialogView = dialogView;
		this.mode = mode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TipSettings settings = TipSettings.getInstance(activity.getApplicationContext());

		Slider s = (Slider)dialogView.findViewById(R.id.range_option_slider);
		// Uses the same mapping as SliderPercentListener's live label, so the saved value matches
		// the percent shown; the int cast drops any fraction.
		int newValue = (int)MathUtil.mapRange(0, 1, s.getValue(), 0, 50);
		
		int minVal = settings.getMinPercent();
		int maxVal = settings.getMaxPercent();
		int defVal = settings.getDefaultPercent();
		
		// mode 0 edits the minimum, 1 the default and 2 the maximum percent;
		// the other two values are adjusted to keep min <= default <= max
		switch(mode) {
		case 0: 
			// Min is capped at 49 so max stays above it: a min of 50 becomes 49, and an old max of
			// 20 becomes 50.
			newValue = newValue>=50?49:newValue;
			maxVal = newValue<maxVal?maxVal:1+newValue;
			defVal = newValue>defVal?newValue:defVal;
			minVal = newValue;
			break;
		case 1: 
			maxVal = newValue>maxVal?newValue:maxVal;
			minVal = newValue<minVal?newValue:minVal;
			defVal = newValue;
			break;
		case 2: 
			// Max is floored at 1 so min can stay below it: a max of 0 becomes 1, min 5 drops to 0
			// and default 15 drops to 1.
			newValue = newValue==0?1:newValue;
			minVal = minVal>=newValue?newValue-1:minVal;
			defVal = defVal>newValue?newValue:defVal;
			maxVal = newValue;
			break;
		default:
			break;
		}
		
		settings.setMinPercent(minVal);
		settings.setMaxPercent(maxVal);
		settings.setDefaultPercent(defVal);
		
		settings.save();
		activity.updateValues();
		
		
	}
	
}
