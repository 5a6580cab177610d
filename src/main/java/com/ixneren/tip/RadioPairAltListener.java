/*
 * When its own radio button becomes checked, unchecks the two other buttons it was built with, so
 * only one of the three stays selected.
 */
package com.ixneren.tip;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioPairAltListener implements CompoundButton.OnCheckedChangeListener {

	private final RadioButton firstRadio;
	private final RadioButton secondRadio;
	final PrefsActivity activity;

	RadioPairAltListener(PrefsActivity activity, RadioButton firstRadio, RadioButton secondRadio) {
		this.activity = activity;
		this.firstRadio = firstRadio;
		this.secondRadio = secondRadio;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			firstRadio.setChecked(false);
			secondRadio.setChecked(false);
		}
	}

}
