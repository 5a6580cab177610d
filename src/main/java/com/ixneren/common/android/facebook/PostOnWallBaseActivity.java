package com.ixneren.common.android.facebook;

import android.os.Bundle;

/**
 * Posts the link, text and subject it was started with (extras "s", "m" and "n") through the
 * feed dialog. The app's subclass sets errorInfo before this onCreate runs.
 */
public class PostOnWallBaseActivity extends FacebookBaseLoginActivity {

	protected ErrorInfo errorInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle params = new Bundle();
		params.putString("link", getIntent().getStringExtra("s"));
		params.putString("description", getIntent().getStringExtra("m"));
		params.putString("name", getIntent().getStringExtra("n"));
		facebook.dialog(this, "feed", params, new PostOnWallListener(this));
	}
}
