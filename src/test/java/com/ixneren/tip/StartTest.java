/*
 * Checks what launching leaves in place: the application has registered its config, a crash report
 * id and its crash handler before any activity runs, and the calculator opens with the bill field
 * in edit mode, its keypad shown and the 15% default tip.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixneren.common.android.CrashReporter;
import com.ixneren.common.android.InstanceHolder;
import com.ixneren.common.android.ProviderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void applicationThenTipActivityStartsWithBillInEditMode() {
		// Robolectric creates the manifest's application before the test body, so these holders
		// are already filled.
		assertTrue(ProviderHolder.getInstance() instanceof TipConfig);
		assertNotNull(InstanceHolder.getInstance().getCrashReportId());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);

		TipActivity activity = Robolectric.buildActivity(TipActivity.class).setup().get();
		assertTrue(((BillView) activity.findViewById(R.id.bill_amount)).isEdited());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
		assertEquals("15%", ((android.widget.TextView) activity.findViewById(R.id.tip_pct_value)).getText().toString());
	}
}
