package com.ixneren.common.android;

import android.app.Activity;

/**
 * The application's configuration; it also keeps the activity that is in front.
 */
public abstract class ContextProvider {
	private Activity currentActivity;

	public abstract String getApiKey();

	public void onActivityStart(Activity activity) {
		currentActivity = activity;
	}

	public void onActivityStop(Activity activity) {
		// A later activity may have started before this one stopped.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}
}
