/*
 * AutoCompleteTextView validator that passes validity to an optional delegate and treats all text
 * as valid when none is set. When the widget asks it to fix text, it marks the owning view's text
 * as invalid and returns the text unchanged.
 */
package com.ixneren.common.android;

import android.widget.AutoCompleteTextView;

class PhoneValidator implements AutoCompleteTextView.Validator
{
	final PhoneNumberTextView view;
	private AutoCompleteTextView.Validator delegate;
	
	PhoneValidator(PhoneNumberTextView view)
	{
		this.view = view;
		this.delegate = null;
	}

	@Override
	public CharSequence fixText(CharSequence invalidText) {
		view.textValid = false;
		return invalidText;
	}

	@Override
	public boolean isValid(CharSequence text) {
		return delegate != null ? delegate.isValid(text) : true;
	}
	
	public void setDelegate(AutoCompleteTextView.Validator v) {
		delegate = v;
	}
}
