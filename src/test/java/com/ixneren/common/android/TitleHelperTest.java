/*
 * Checks that TitleHelper writes a title into the view with the given id when one exists, and
 * otherwise sets the activity's window title.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixneren.tip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleHelperTest {
	@Test
	public void titleGoesToTheViewOrElseToTheWindowTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView view = new TextView(activity);
		view.setId(42);
		activity.setContentView(view);

		// 42 matches the content view's id, so the text lands in that view.
		new TitleHelper(activity, 42).setTitleText("Bill");
		assertEquals("Bill", view.getText().toString());

		// No view has id 43, so the title goes to the activity, and the view keeps its earlier
		// text.
		new TitleHelper(activity, 43).setTitleRes(R.string.tip);
		assertEquals("Tip", activity.getTitle().toString());
		assertEquals("Bill", view.getText().toString());
	}
}
