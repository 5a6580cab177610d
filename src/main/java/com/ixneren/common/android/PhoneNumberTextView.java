package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text field for phone numbers, checked by a PhoneValidator.
 */
public class PhoneNumberTextView extends AutoCompleteTextView {
	/**
	 * True until the validator marks the text invalid.
	 */
	boolean textValid = true;

	public PhoneNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setValidator(new PhoneValidator(this));
	}
}
