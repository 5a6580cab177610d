/*
 * Closes the world tips screen on click without setting a result for the caller.
 */
package com.ixneren.tip;

import android.view.View;

class WorldCloseListener implements View.OnClickListener {
	
	final WorldActivity activity;

	WorldCloseListener(WorldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
