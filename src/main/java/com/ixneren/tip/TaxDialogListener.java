/*
 * Turns the tax dialog's radio choice into settings: "ask" stores addTax with a rate of 0, "rate"
 * stores the typed rate, and neither stores a rate of 0 without asking. It then saves and
 * refreshes the preferences screen.
 */
package com.ixneren.tip;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class TaxDialogListener implements DialogInterface.OnClickListener {
	
	final PrefsActivity activity;
	private final View dialogView;

	TaxDialogListener(PrefsActivity activity, View dialogView) {
		this.activity = activity;
		this.dialogView = dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TipSettings settings = TipSettings.getInstance(activity.getApplicationContext());
		RadioButton rateBtn = (RadioButton)dialogView.findViewById(R.id.radio_tax_rate);
		boolean addTax = ((RadioButton)dialogView.findViewById(R.id.radio_tax_ask)).isChecked();
		float taxRate = 0f;
		
		// a fixed rate is only read when the "ask" option is not selected
		if (!addTax) {
			if (rateBtn.isChecked()) {
				String newRateStr = ((EditText)dialogView.findViewById(R.id.tax_rate_value)).getText().toString();
				if (newRateStr.length()>0) {
					try {
						// Empty or unparsable text leaves the rate at 0 instead of failing.
						taxRate = Float.parseFloat(newRateStr);
					} catch (NumberFormatException nfe) {}
				}
				
				// Clamped to 0–100, e.g. 150 becomes 100 and -5 becomes 0.
				taxRate = Math.min(100, Math.max(0, taxRate));
			}
		}
		
		settings.setAddTax(addTax);
		settings.setTaxRate(taxRate);
		
		settings.save();
		activity.updateValues();
	}
	

}
