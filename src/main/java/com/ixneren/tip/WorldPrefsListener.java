/*
 * Closes the world screen with an OK result whose extra "act" is "prefs", the counterpart of
 * PrefsWorldListener's "world", telling the starting activity that the preferences screen was
 * requested.
 */
package com.ixneren.tip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class WorldPrefsListener implements View.OnClickListener {
	
	final WorldActivity activity;

	WorldPrefsListener(WorldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("act", "prefs");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
