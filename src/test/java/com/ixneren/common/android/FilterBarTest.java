/*
 * Robolectric test of FilterBar. It sizes the bar 400 by 40, gives it two string ids, and checks
 * that both labels are drawn in order. It then checks that a press and a release on different
 * items select nothing, while a press and a release on the same item report that item's id once.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.ixneren.tip.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class FilterBarTest {
  @Test
  public void drawsLabelsAndTapInsideItemSelectsIt() {
    FilterBar bar = new FilterBar(RuntimeEnvironment.getApplication(), null);
    // The frame gives the items real on-screen bounds for the taps below to hit.
    bar.layout(0, 0, 400, 40);
    bar.setItems(new int[] { R.string.up, R.string.down });
    final List<Integer> selected = new ArrayList<Integer>();
    bar.setOnSelectListener(new OnSelectListener() {
      public void onSelect(int resId) {
        selected.add(resId);
      }
    });

    Canvas canvas = new Canvas();
    bar.draw(canvas);
    // The shadow canvas records drawText calls in order, so events 0 and 1 are the first two
    // labels drawn.
    ShadowCanvas c = shadowOf(canvas);
    assertEquals("Up", c.getDrawnTextEvent(0).text);
    assertEquals("Down", c.getDrawnTextEvent(1).text);

    // Each tap point is the horizontal centre of the item's bounds filled in by layout; y 20 is
    // the middle of the 40-pixel-high bar.
    float up = (bar.items.get(0).left + bar.items.get(0).right) / 2;
    float down = (bar.items.get(1).left + bar.items.get(1).right) / 2;
    // pressed on Down, lifted over Up: nothing is selected
    bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, down, 20, 0));
    bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, up, 20, 0));
    bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, down, 20, 0));
    bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, down, 20, 0));
    // Only the second, matched pair reports, so exactly one id arrives, and it is Down's.
    assertEquals(1, selected.size());
    assertEquals(R.string.down, (int) selected.get(0));
  }
}
