/*
 * Stores the picked list position as the rounding mode, saves, refreshes the preferences screen
 * and closes the dialog; reordering the dialog's items changes what stored modes mean.
 */
package com.ixneren.tip;

import android.content.DialogInterface;

class RoundingChoiceListener implements DialogInterface.OnClickListener {
	
	final PrefsActivity activity;

	RoundingChoiceListener(PrefsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TipSettings settings = TipSettings.getInstance(activity.getApplicationContext());
		settings.setRoundingMode(which);
		settings.save();
		activity.updateValues();
		dialog.dismiss();
	}

}
