/*
 * Closes the preferences screen with an OK result whose extra "act" is "world", telling the
 * starting activity that the world screen was requested.
 */
package com.ixneren.tip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PrefsWorldListener implements View.OnClickListener {

	final PrefsActivity activity;

	PrefsWorldListener(PrefsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("act", "world");
		
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
