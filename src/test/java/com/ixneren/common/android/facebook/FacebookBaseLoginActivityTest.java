package com.ixneren.common.android.facebook;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookBaseLoginActivityTest {
	@Test
	public void activityResultIsHandedToSdk() {
		Robolectric.buildActivity(FacebookBaseLoginActivity.class).setup().get()
				.onActivityResult(1, Activity.RESULT_OK, null);
	}
}
