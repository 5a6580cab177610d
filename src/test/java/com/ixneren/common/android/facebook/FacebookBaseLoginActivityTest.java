/*
 * Robolectric tests for the Facebook activities: the login activity accepts an activity result
 * without throwing, and a completed post finishes with RESULT_OK and shows no error dialog.
 */
package com.ixneren.common.android.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookBaseLoginActivityTest {
	@Test
	public void activityResultIsHandedToSdk() {
		// Uses a null data intent; the test passes as long as the call does not throw.
		Robolectric.buildActivity(FacebookBaseLoginActivity.class).setup().get()
				.onActivityResult(1, Activity.RESULT_OK, null);
	}

	@Test
	public void completedPostFinishesWithOk() {
		// Facebook's page never loads here, so the completion is handed to the listener directly.
		PostOnWallBaseActivity post = Robolectric.buildActivity(PostOnWallBaseActivity.class).get();
		// The activity is only built, not created, so its onCreate and feed dialog never run.
		new PostOnWallListener(post).onComplete(new Bundle());
		assertTrue(post.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
		// No alert dialog means the success path did not show the error dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
