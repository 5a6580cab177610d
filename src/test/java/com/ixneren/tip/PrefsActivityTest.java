/*
 * Exercises the settings screen, where each row opens a dialog and confirming it updates the row's
 * shown value and the default shared preferences under short keys such as cc, rnd, tax, atax and
 * max. The tests open a row with open(), change the dialog's fields, and confirm with ok(), which
 * also drains the main looper so posted updates land before the asserts. A saved rounding mode is
 * read back through the calculator's total, and the range dialogs are checked to keep minimum,
 * default and maximum in order.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {
	private PrefsActivity activity;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Each test starts as a new process would, with no settings read yet.
		Field instance = TipSettings.class.getDeclaredField("instance");
		// The field is private, so access must be opened first; set(null, ...) with no target
		// works because the field is static.
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		// Read directly to check the keys the dialogs save.
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private AlertDialog open(int rowId) {
		activity.findViewById(rowId).performClick();
		// The dialog the click just showed, cast on the assumption that the row opens an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main thread, so the row text shows the new value before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void optionsAreShownSavedAndReadBack() {
		// Starting values with nothing saved: dollar sign, no rounding, no tax and a 15% default
		// tip.
		assertEquals("$", text(R.id.prefs_currenncy_value));
		assertEquals("None", text(R.id.prefs_rounding_value));
		assertEquals("None", text(R.id.prefs_tax_value));
		assertEquals("15%", text(R.id.prefs_range_default_value));

		AlertDialog dialog = open(R.id.prefs_currenncy);
		((EditText) dialog.findViewById(R.id.currency_code_value)).setText("");
		ok(dialog);
		// An emptied currency field is shown as None rather than as a blank symbol.
		assertEquals("None", text(R.id.prefs_currenncy_value));
		dialog = open(R.id.prefs_currenncy);
		((EditText) dialog.findViewById(R.id.currency_code_value)).setText("€");
		ok(dialog);
		assertEquals("€", text(R.id.prefs_currenncy_value));
		assertEquals("€", prefs.getString("cc", null));

		// Item 3 of the rounding list is Nearest, and it is stored as that index under rnd.
		shadowOf(open(R.id.prefs_rounding)).clickOnItem(3);
		assertEquals("Nearest", text(R.id.prefs_rounding_value));
		assertEquals(3, prefs.getInt("rnd", 0));

		TipActivity tip = Robolectric.buildActivity(TipActivity.class).setup().get();
		// Types a bill of 10 and commits it: 15% gives 11.50, which Nearest rounds to 12.00.
		for (String key : new String[] {"digit_1", "digit_0", "digit_done"}) {
			tip.findViewById(tip.getResources().getIdentifier(key, "id", tip.getPackageName())).performClick();
		}
		assertEquals("12.00", ((TextView) tip.findViewById(R.id.result_total)).getText().toString());
	}

	@Test
	public void taxDialogKeepsOneChoiceAndClampsTheRate() {
		AlertDialog dialog = open(R.id.prefs_tax);
		RadioButton none = (RadioButton) dialog.findViewById(R.id.radio_tax_none);
		RadioButton rate = (RadioButton) dialog.findViewById(R.id.radio_tax_rate);
		assertTrue(none.isChecked());
		rate.setChecked(true);
		// Checking the rate button clears None, so only one choice stays set.
		assertFalse(none.isChecked());
		((EditText) dialog.findViewById(R.id.tax_rate_value)).setText("150");
		ok(dialog);
		// A typed rate of 150 is clamped to 100 and shown with two decimals.
		assertEquals("100.00%", text(R.id.prefs_tax_value));
		assertEquals(100f, prefs.getFloat("tax", 0), 0f);

		dialog = open(R.id.prefs_tax);
		// The dialog reopens showing the saved rate as a whole number.
		assertEquals("100", ((EditText) dialog.findViewById(R.id.tax_rate_value)).getText().toString());
		((RadioButton) dialog.findViewById(R.id.radio_tax_ask)).setChecked(true);
		assertFalse(((RadioButton) dialog.findViewById(R.id.radio_tax_rate)).isChecked());
		ok(dialog);
		// Choosing Ask sets atax and puts the stored rate back to 0.
		assertEquals("Ask", text(R.id.prefs_tax_value));
		assertTrue(prefs.getBoolean("atax", false));
		assertEquals(0f, prefs.getFloat("tax", -1), 0f);
	}

	/** Sets a range dialog's slider, confirms, and returns the min, default and max rows. */
	private String range(AlertDialog dialog, float value) {
		((Slider) dialog.findViewById(R.id.range_option_slider)).setValue(value);
		ok(dialog);
		return text(R.id.prefs_range_min_value) + " " + text(R.id.prefs_range_default_value) + " "
				+ text(R.id.prefs_range_max_value);
	}

	@Test
	public void rangeDialogsKeepMinDefaultMaxInOrder() {
		AlertDialog dialog = open(R.id.prefs_range_min);
		assertEquals("5%", ((TextView) dialog.findViewById(R.id.range_option_value)).getText().toString());
		// Raising the minimum to 25% pushes the default up to match and the maximum to 26%, one
		// point above.
		assertEquals("25% 25% 26%", range(dialog, 0.5f));
		// Dropping the maximum to its lowest drags the others under it: minimum 0%, default and
		// maximum 1%.
		assertEquals("0% 1% 1%", range(open(R.id.prefs_range_max), 0f));
		// A default of 10% above the 1% maximum raises the maximum to 10%, and the saved max
		// follows.
		assertEquals("0% 10% 10%", range(open(R.id.prefs_range_default), 0.2f));
		assertEquals(10, prefs.getInt("max", 0));
	}
}
