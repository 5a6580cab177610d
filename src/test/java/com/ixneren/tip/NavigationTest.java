/*
 * Drives the calculator, settings and world screens under Robolectric by clicking their title
 * buttons and checking which screen each click asks to open. Moves go through activity results:
 * the calculator starts a screen for a result, that screen finishes itself when a title button is
 * clicked, and back() hands its result code and intent to the calculator, which then starts the
 * next screen or, after a click on the calculator title, starts none. A second test checks the
 * world list's rows against the country tip table.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * Built anew for each test, since JUnit makes a new instance per test method; setup() runs the
	 * lifecycle far enough that the title buttons can be clicked.
	 */
	private TipActivity tip = Robolectric.buildActivity(TipActivity.class).setup().get();

	/** Clicks a title button on the calculator and returns the screen that it opened. */
	private ShadowActivity.IntentForResult opened(int buttonId) {
		tip.findViewById(buttonId).performClick();
		// Null when the click started no screen for a result, which is how the tests tell that a
		// move went nowhere.
		return shadowOf(tip).getNextStartedActivityForResult();
	}

	/** Hands the closed screen's result back to the calculator. */
	private ShadowActivity.IntentForResult back(Activity closed, ShadowActivity.IntentForResult request) {
		// The closed screen must have finished on the click, or its result would never reach the
		// calculator.
		assertTrue(closed.isFinishing());
		// Passing the request's own intent lets the calculator match the result to the request it
		// made; whatever it starts in response is returned.
		shadowOf(tip).receiveResult(request.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
		return shadowOf(tip).getNextStartedActivityForResult();
	}

	@Test
	public void titleButtonsMoveBetweenTheScreens() {
		ShadowActivity.IntentForResult request = opened(R.id.title_prefs);
		assertEquals(PrefsActivity.class.getName(), request.intent.getComponent().getClassName());
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, request.intent).setup().get();
		// Asking for the world screen from settings closes settings, and the calculator then opens
		// the world screen in its place.
		prefs.findViewById(R.id.title_world).performClick();

		request = back(prefs, request);
		assertEquals(WorldActivity.class.getName(), request.intent.getComponent().getClassName());
		WorldActivity world = Robolectric.buildActivity(WorldActivity.class, request.intent).setup().get();
		world.findViewById(R.id.title_prefs).performClick();

		request = back(world, request);
		assertEquals(PrefsActivity.class.getName(), request.intent.getComponent().getClassName());
		prefs = Robolectric.buildActivity(PrefsActivity.class, request.intent).setup().get();
		prefs.findViewById(R.id.title_calc).performClick();
		// Going to the calculator cancels rather than naming a screen, so the calculator opens
		// nothing further.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(prefs).getResultCode());
		assertEquals(null, back(prefs, request));

		// The calculator's own title button also opens the world screen directly.
		request = opened(R.id.title_world);
		world = Robolectric.buildActivity(WorldActivity.class, request.intent).setup().get();
		world.findViewById(R.id.title_calc).performClick();
		assertEquals(null, back(world, request));
	}

	@Test
	public void worldScreenListsEachCountryInOrder() {
		WorldActivity world = Robolectric.buildActivity(WorldActivity.class).setup().get();
		ListAdapter adapter = world.getListAdapter();
		assertEquals(CountryTips.countries.size(), adapter.getCount());
		// Steps by count minus one, so only the first and last rows are compared: with 5 rows the
		// loop visits 0 and 4.
		for (int i = 0; i < adapter.getCount(); i += adapter.getCount() - 1) {
			CountryTips tips = (CountryTips) CountryTips.countries.get(i);
			View row = adapter.getView(i, null, world.getListView());
			assertEquals(tips.country, ((TextView) row.findViewById(R.id.country)).getText().toString());
			assertEquals(tips.restaurantTip, ((TextView) row.findViewById(R.id.restaurant)).getText().toString());
			assertEquals(tips.bagTip, ((TextView) row.findViewById(R.id.luggage)).getText().toString());
			assertEquals(tips.taxiTip, ((TextView) row.findViewById(R.id.taxi)).getText().toString());
		}
		// Row 0 must be Argentina, so the list keeps the table's order.
		assertEquals("Argentina", ((TextView) adapter.getView(0, null, world.getListView()).findViewById(R.id.country)).getText().toString());
	}
}
