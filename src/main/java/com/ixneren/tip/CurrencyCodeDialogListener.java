/*
 * Handles the currency dialog's confirm button: it reads the typed text from the dialog's field,
 * stores it as the currency symbol in the shared settings, saves, and refreshes the preferences
 * screen.
 */
package com.ixneren.tip;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class CurrencyCodeDialogListener implements DialogInterface.OnClickListener {
	
	private final View dialogView;
	final PrefsActivity activity;

	CurrencyCodeDialogListener(PrefsActivity activity, View dialogView) {
		this.activity = activity;
		this.dialogView = dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TipSettings settings = TipSettings.getInstance(activity.getApplicationContext());
		EditText curEdit = (EditText)dialogView.findViewById(R.id.currency_code_value);
		String currencyCode = curEdit.getText().toString();
		
		// Any text is stored as typed, including an empty string; nothing checks its length or
		// format.
		settings.setCurrencySymbol(currencyCode);
		settings.save();
		activity.updateValues();
	}
	

}
