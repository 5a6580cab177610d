package com.ixneren.common.android.facebook;

/**
 * Holds a reference to the login activity it was created for.
 */
class FacebookResultHandler {
	
	/**
	 * Fixed at construction; each handler stays bound to the activity passed in.
	 */
	final FacebookBaseLoginActivity activity;
	
	FacebookResultHandler(FacebookBaseLoginActivity activity) {
		this.activity = activity;
	}

}
