/*
 * On click, asks the tip activity to open the preferences screen.
 */
package com.ixneren.tip;

import android.view.View;

class TipButtonListener implements View.OnClickListener {
	
	final TipActivity activity;

	TipButtonListener(TipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openPrefs();
	}

}
