/*
 * Drives the calculator screen through its keypad, sliders and bill fields and checks the tip and
 * total text it shows. setUp writes known settings through the shared TipSettings before building
 * the activity, so each test starts from a dollar sign, no rounding, no tax and a 15% default.
 * Helpers press keys by resource name, read the text a BillView draws, touch a field's text or
 * reset icon, drag a slider's handle, and make the activity reread changed settings through a
 * cancelled activity result.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {
	private TipSettings settings;
	private TipActivity activity;

	@Before
	public void setUp() {
		// The settings object the activity reads, so changes made here show once the activity
		// reloads them.
		settings = TipSettings.getInstance(RuntimeEnvironment.getApplication());
		settings.setCurrencySymbol("$");
		settings.setRoundingMode(0);
		settings.setTaxRate(0);
		settings.setAddTax(false);
		settings.setDefaultPercent(15);
		activity = Robolectric.buildActivity(TipActivity.class).setup().get();
	}

	/** Digits, "." the point, "<" erase, "=" done. */
	private void keys(String keys) {
		for (char c : keys.toCharArray()) {
			// Maps each character to a key id name, so '7' presses digit_7 and '.' presses
			// digit_dot.
			String name = c == '.' ? "digit_dot" : c == '<' ? "digit_erase" : c == '=' ? "digit_done" : "digit_" + c;
			activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text that a BillView draws. */
	private String shown(int id) {
		View v = activity.findViewById(id);
		// Drawing needs a bitmap of the view's laid-out size; the first text drawn is the amount.
		Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
		v.draw(canvas);
		return shadowOf(canvas).getDrawnTextEvent(0).text;
	}

	/** Touches a BillView on its text, or on its reset icon. */
	private void touch(int id, boolean onIcon) {
		View v = activity.findViewById(id);
		// An x just inside the right edge lands on the reset icon, while x 1 lands on the text.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onIcon ? v.getWidth() - 1 : 1, 1, 0));
	}

	/** Grabs the slider's handle and drags it to x. */
	private void drag(int id, float x) {
		Slider s = (Slider) activity.findViewById(id);
		float y = s.getHeight() / 2f;
		// The press starts where the handle sits, value times width, so the move that follows
		// drags it.
		s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, s.getValue() * s.getWidth(), y, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void refresh() {
		// Request code 100 with no data, the same path a return from the settings screen takes.
		activity.onActivityResult(100, TipActivity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void billOnKeypadGivesTipAndTotalPerPerson() {
		keys("100");
		assertEquals("100", shown(R.id.bill_amount));
		keys("=");
		assertEquals("$100", shown(R.id.bill_amount));
		assertEquals(View.GONE, activity.findViewById(R.id.keyboard).getVisibility());
		// 15% of 100 gives a tip of 15.00 and a total of 115.00.
		assertEquals("15.00", text(R.id.result_tip));
		assertEquals("115.00", text(R.id.result_total));

		// Reopening the bill resumes from its raw text.
		touch(R.id.bill_amount, false);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
		// Two erases turn the raw 100 into 1, so the total becomes 1.15.
		keys("<<=");
		assertEquals("$1", shown(R.id.bill_amount));
		assertEquals("1.15", text(R.id.result_total));
	}

	@Test
	public void keypadKeepsNoLeadingZeroAndCommitsAtTwoDecimalsOrFiveDigits() {
		keys("00");
		// Leading zeros collapse to a single 0, which the next digit replaces.
		assertEquals("0", shown(R.id.bill_amount));
		keys("7");
		assertEquals("7", shown(R.id.bill_amount));
		keys("<.");
		// A point typed on an empty field gets a leading 0.
		assertEquals("0.", shown(R.id.bill_amount));
		keys("<");
		assertEquals("", shown(R.id.bill_amount));
		keys("12.3..4");
		// The second point is ignored, and the second decimal digit commits the amount and hides
		// the keypad.
		assertEquals("$12.34", shown(R.id.bill_amount));
		assertEquals(View.GONE, activity.findViewById(R.id.keyboard).getVisibility());

		touch(R.id.bill_amount, true);
		// The reset icon clears the field and reopens it; the fifth whole digit commits at once.
		keys("12345");
		assertEquals("$12,345", shown(R.id.bill_amount));
		assertEquals(View.GONE, activity.findViewById(R.id.keyboard).getVisibility());
	}

	@Test
	public void slidersSetTipPercentWithinRangeAndPartySize() {
		keys("100=");
		drag(R.id.service, 10000);
		// Dragging far past either end clamps the tip to its 5% to 20% range.
		assertEquals("20%", text(R.id.tip_pct_value));
		drag(R.id.service, -10000);
		assertEquals("5%", text(R.id.tip_pct_value));

		drag(R.id.party_size_slider, 10000);
		assertEquals("10", text(R.id.party_size_value));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.per_person_note).getVisibility());
		// Ten people at 5% on 100: tip 5.00 and total 105.00, split ten ways, give 0.50 and 10.50.
		assertEquals("0.50", text(R.id.result_tip));
		assertEquals("10.50", text(R.id.result_total));
		drag(R.id.party_size_slider, -10000);
		assertEquals("1", text(R.id.party_size_value));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.per_person_note).getVisibility());
	}

	@Test
	public void roundingModesApplyToTheTotal() {
		settings.setDefaultPercent(10);
		activity = Robolectric.buildActivity(TipActivity.class).setup().get();
		// Each row holds a bill, then its total at 10% under modes 0 to 3: 39.1 gives 43.01, up to
		// 44.00, down to 43.00 and nearest 43.00.
		String[][] expected = {
				{"39.1", "43.01", "44.00", "43.00", "43.00"},
				{"39.6", "43.56", "44.00", "43.00", "44.00"},
				{"40", "44.00", "44.00", "44.00", "44.00"}};
		for (String[] row : expected) {
			// The reset icon clears the previous row's bill before the next one is typed.
			touch(R.id.bill_amount, true);
			keys(row[0] + "=");
			for (int mode = 0; mode < 4; mode++) {
				settings.setRoundingMode(mode);
				refresh();
				assertEquals(row[0] + " mode " + mode, row[mode + 1], text(R.id.result_total));
			}
			settings.setRoundingMode(0);
		}
	}

	@Test
	public void taxIsTakenOffTheTipBase() {
		settings.setTaxRate(8);
		refresh();
		assertEquals(View.GONE, activity.findViewById(R.id.tax_amount).getVisibility());
		keys("100=");
		// An 8% rate takes 8 off the 100 base, so 15% of 92 gives 13.80.
		assertEquals("13.80", text(R.id.result_tip));

		settings.setAddTax(true);
		refresh();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tax_amount).getVisibility());
		// With tax asked for, the tip stays on the full 100 until a tax amount is typed.
		assertEquals("15.00", text(R.id.result_tip));
		touch(R.id.tax_amount, false);
		keys("8=");
		assertEquals("$8", shown(R.id.tax_amount));
		assertEquals("13.80", text(R.id.result_tip));
		assertEquals("113.80", text(R.id.result_total));

		// The tip is never negative.
		touch(R.id.tax_amount, false);
		// Erasing the 8 and typing 200 makes the base 100 minus 200, below zero, so the tip is
		// held at 0.00.
		keys("<200=");
		assertEquals("0.00", text(R.id.result_tip));

		// The reset icons clear the tax, then the bill.
		touch(R.id.tax_amount, true);
		keys("=");
		// Committing an emptied tax field leaves no tax, so the tip is back to 15.00.
		assertEquals("15.00", text(R.id.result_tip));
		touch(R.id.bill_amount, true);
		keys("=");
		// An emptied bill commits as $0 with a 0.00 total.
		assertEquals("$0", shown(R.id.bill_amount));
		assertEquals("0.00", text(R.id.result_total));
	}
}
