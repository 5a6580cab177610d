/*
 * Closes the preferences screen on click without setting a result for the caller.
 */
package com.ixneren.tip;

import android.view.View;

class PrefsCloseListener implements View.OnClickListener {

	final PrefsActivity activity;

	PrefsCloseListener(PrefsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
