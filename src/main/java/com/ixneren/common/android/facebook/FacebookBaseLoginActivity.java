package com.ixneren.common.android.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Results returning to this activity are passed first to the superclass, then to the facebook
 * field.
 */
public class FacebookBaseLoginActivity extends Activity {
	
	private com.a.a.b facebook;
	private FacebookResultHandler resultHandler = new FacebookResultHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handler runs before the result is forwarded.
		super.onActivityResult(requestCode, resultCode, data);
		facebook.a(requestCode,resultCode,data);		
	}

}
