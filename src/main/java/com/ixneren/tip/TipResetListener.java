/*
 * On click, hands control to the tip activity's openWorld; no state is changed here.
 */
package com.ixneren.tip;

import android.view.View;

class TipResetListener implements View.OnClickListener {
	
	final TipActivity activity;

	TipResetListener(TipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openWorld();
	}

}
