/*
 * Closes the preferences screen on click; nothing is saved here, because the dialog listeners save
 * on each confirm.
 */
package com.ixneren.tip;

import android.view.View;

class PrefsDoneListener implements View.OnClickListener {

	final PrefsActivity activity;

	PrefsDoneListener(PrefsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
