/*
 * Robolectric tests for GalleryView holding one group of four items. Thumbnails load on a
 * background thread and trigger a repaint. Tapping the group opens it, and tapping the home cell
 * closes it and releases thumbnails. A non-zoomable item is reported on tap, while a zoomable one
 * is reported only after its zoom ends. A portrait group can be scrolled until its last item is
 * fully visible and tappable. Listener calls are collected in order in selected, so the group tap
 * that starts each test is entry 0.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import com.ixneren.tip.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest {
  GalleryView view;
  GalleryGroup group = new GalleryGroup();
  List<Object> selected = new ArrayList<Object>();

  @Before
  public void setUp() {
    // 800x600 gives 270x240 cells; in group mode the home cell is at (0, 0) and the items fill
    // the columns from x 270, two rows each
    view = new GalleryView(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 800, 600);
    group.key = group.label = "g";
    group.imageResId = R.drawable.slider_handle;
    // Four items fill two item columns of two rows each, so item 1 sits below item 0.
    addItems(4);
    ArrayList<GalleryGroup> groups = new ArrayList<GalleryGroup>();
    groups.add(group);
    view.setGroups(groups);
    view.setOnSelectListener(new GalleryListener() {
      public void onGroupSelected(GalleryGroup g) {
        selected.add(g);
      }

      public void onItemSelected(GalleryItem item) {
        selected.add(item);
      }
    });
  }

  private void addItems(int count) {
    // Counting starts from the current size, so a later call only appends; only item i1 is
    // zoomable.
    for (int i = group.items.size(); i < count; i++) {
      GalleryItem item = new GalleryItem();
      item.key = item.label = "i" + i;
      item.imageResId = R.drawable.slider_handle;
      item.zoomable = i == 1;
      group.items.add(item);
    }
  }

  private void tap(float x, float y) {
    // The gesture callbacks get the same down event directly, without going through touch
    // dispatch.
    MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    view.onDown(e);
    view.onSingleTapUp(e);
  }

  /** Draws, waits until the given thumbnails have loaded, then for the repaint they ask for. */
  private void drawAndLoad(GalleryItem... items) throws InterruptedException {
    // Drawing is what requests thumbnails for the visible cells.
    view.draw(new Canvas());
    // The flag is cleared after drawing so that only the loader's repaint can set it again.
    shadowOf(view).clearWasInvalidated();
    for (GalleryItem item : items) {
      // Polls each item's requested flag for up to 400 × 5 ms = 2 s, until its loader has cleared
      // it.
      for (int n = 0; n < 400 && item.requested; n++) {
        Thread.sleep(5);
      }
    }
    // Runs the main looper so the ThumbnailCallback message is handled and invalidates the view,
    // also for at most 2 s.
    for (int n = 0; n < 400 && !shadowOf(view).wasInvalidated(); n++) {
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(shadowOf(view).wasInvalidated());
  }

  @Test
  public void thumbnailsLoadAndGroupOpensClosesAndReloads() throws Exception {
    drawAndLoad(group);
    // The thumbnail is created at the view's thumbnail width.
    assertEquals(view.thumbWidth, group.bitmap.getWidth());

    // (100, 100) is inside the first cell of the overview, which is the group.
    tap(100, 100);
    assertEquals(group, selected.get(0));
    GalleryItem last = (GalleryItem) group.items.get(3);
    // With the group open, drawing requests the last item's thumbnail.
    drawAndLoad(last);
    assertNotNull(last.bitmap);

    tap(100, 100); // home cell: back to the overview, releasing the last thumbnail
    assertNull(last.bitmap);
    // Reopening and drawing loads it again, because the loader had cleared requested.
    tap(100, 100);
    drawAndLoad(last);
    assertNotNull(last.bitmap);
  }

  @Test
  public void itemTapSelectsAtOnceOrAfterTheZoom() throws Exception {
    tap(100, 100);
    view.setSelectedItemAnimateTarget(new Rect(0, 0, 400, 300));
    tap(400, 100); // item 0 is not zoomable
    assertEquals(group.items.get(0), selected.get(1));

    // (400, 340) is item 1, in the second row of the first item column; being zoomable, it is not
    // reported on the tap.
    tap(400, 340);
    view.draw(new Canvas());
    // A draw right after the tap is still mid-zoom, so nothing new has been reported.
    assertEquals(2, selected.size());
    // After 200 ms the zoom has ended, and the next draw reports the item.
    Thread.sleep(200);
    view.draw(new Canvas());
    assertEquals(group.items.get(1), selected.get(2));
  }

  @Test
  public void portraitGroupScrollsToItsLastItem() {
    // 360x640: 162x142 cells, the home row on top and three rows below it
    addItems(9);
    view.layout(0, 0, 360, 640);
    tap(100, 100);
    // A 10000-pixel scroll overshoots the content, so the offset has to stop where the last column
    // fits.
    view.onScroll(null, null, 10000, 0);
    GalleryItem last = (GalleryItem) group.items.get(8);
    // Screen x is the content x minus the scroll offset.
    float x = last.x - view.scrollOffset;
    assertTrue(x >= 0 && x + view.itemWidth <= 360 && last.y + view.cellHeight <= 640);
    // Tapping the cell's centre in screen coordinates must resolve back to item 8.
    tap(x + view.itemWidth / 2, last.y + view.cellHeight / 2);
    assertEquals(last, selected.get(1));
  }
}
