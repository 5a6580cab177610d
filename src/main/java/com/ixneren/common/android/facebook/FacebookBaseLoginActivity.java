/*
 * Base activity for Facebook login: onCreate builds the SDK client from the API key held by
 * ProviderHolder, and onActivityResult hands returned results to that client.
 */
package com.ixneren.common.android.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.ixneren.common.android.ProviderHolder;

public class FacebookBaseLoginActivity extends Activity {
	
	Facebook facebook;
	private FacebookResultHandler resultHandler = new FacebookResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app's ContextProvider holds the only key.
		facebook = new Facebook(ProviderHolder.getInstance().getApiKey());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, goes to the client created in onCreate, so this
		// relies on onCreate having run first.
		facebook.authorizeCallback(requestCode,resultCode,data);		
	}

}
