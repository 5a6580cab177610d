/*
 * When the watched view gains focus, sets the dialog window to always show the soft keyboard;
 * losing focus leaves that mode unchanged.
 */
package com.ixneren.tip;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {
	
	private final AlertDialog dialog;
	final PrefsActivity activity;

	SoftInputFocusListener(PrefsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
