package com.ixneren.common.android.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixneren.common.android.ProviderHolder;

/**
 * Results returning to this activity are passed first to the superclass, then to the facebook
 * field.
 */
public class FacebookBaseLoginActivity extends Activity {
	
	com.a.a.b facebook;
	private FacebookResultHandler resultHandler = new FacebookResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app's ContextProvider holds the only key.
		facebook = new com.a.a.b(ProviderHolder.getInstance().getApiKey());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handler runs before the result is forwarded.
		super.onActivityResult(requestCode, resultCode, data);
		facebook.a(requestCode,resultCode,data);		
	}

}
