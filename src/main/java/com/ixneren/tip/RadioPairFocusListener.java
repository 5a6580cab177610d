/*
 * When its radio button becomes checked, unchecks the two other buttons it was built with, then
 * moves focus to the text field tied to this choice.
 */
package com.ixneren.tip;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

class RadioPairFocusListener implements CompoundButton.OnCheckedChangeListener {

	private final RadioButton firstRadio;
	private final RadioButton secondRadio;
	private final EditText textField;
	final PrefsActivity activity;

	RadioPairFocusListener(PrefsActivity activity, RadioButton firstRadio, RadioButton secondRadio, EditText textField) {
		this.activity = activity;
		this.firstRadio = firstRadio;
		this.secondRadio = secondRadio;
		this.textField = textField;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			firstRadio.setChecked(false);
			secondRadio.setChecked(false);
			// Focus moves only after the other buttons are cleared, so the option that needs typed
			// input ends up with the cursor.
			textField.requestFocus();
		}
	}

}
