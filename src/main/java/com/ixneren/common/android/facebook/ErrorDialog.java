package com.ixneren.common.android.facebook;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message with a single button that closes it.
 */
class ErrorDialog {

	static void show(Activity activity, String title, String message, int buttonRes) {
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(buttonRes, null)
			.show();
	}
}
