package com.ixneren.common.android.facebook;

/**
 * String ids of the dialog shown when posting fails; the app's activity fills them in.
 */
public class ErrorInfo {
	public int titleRes;
	public int messageRes;
	public int buttonRes;
}
