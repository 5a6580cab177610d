/*
 * Draws a three-tab bar on a Robolectric canvas and feeds it raw touches to see which taps select
 * a tab. A tap counts only when the press and the lift fall in the same tab and that tab is not
 * already selected; the listener then gets the tab's index.
 */
package com.ixneren.tip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
	@Test
	public void drawsTabsAndTapInsideAnotherTabSelectsIt() {
		TabBar bar = new TabBar(RuntimeEnvironment.getApplication(), null);
		// The 500 by 100 bounds fix the tab spans that the touch coordinates below rely on.
		bar.layout(0, 0, 500, 100);
		TextHolder[] texts = { new TextHolder(), new TextHolder(), new TextHolder() };
		texts[0].text = "Bill";
		texts[1].text = "Tip";
		texts[2].text = "Total";
		bar.setTabs(texts);
		final List<Integer> values = new ArrayList<Integer>();
		bar.setOnTabSelectListener(new ValueListener() {
			public void onValueChanged(int value) {
				values.add(value);
			}
		});

		Canvas canvas = new Canvas();
		bar.draw(canvas);
		// each label is drawn twice, shadow first
		assertEquals(6, shadowOf(canvas).getTextHistoryCount());
		// Event 5 is the last of the six, the Total label drawn over its shadow.
		assertEquals("Total", shadowOf(canvas).getDrawnTextEvent(5).text);

		// tabs span x 50-150, 200-300 and 350-450; a tap on the selected Bill does nothing, and
		// neither does a press on Tip lifted over Total
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 60, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 60, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 60, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 60, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 60, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 60, 0));
		// Of the three presses only the tap on Tip reports, with its index 1.
		assertEquals("[1]", values.toString());
	}
}
