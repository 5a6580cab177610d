/*
 * Shows groups of image items in a horizontally scrolling grid with two modes held in
 * selectedGroup. At -1 (the overview) each group is a cell with up to three rotated previews
 * stacked under its own thumbnail; any other value is the index of an open group, drawn as a home
 * cell with its items laid out around it. Taps found by hitTest switch modes through selectGroup
 * and showOverview, or open an item, which either notifies the listener at once or first runs a
 * 150 ms zoom toward zoomTargetRect. Layout methods write positions into the group and item
 * objects and set maxScroll, and drawing reads them minus scrollOffset, invalidating again while
 * any ScrollAnimation or fling runs. A missing bitmap is drawn as a framed placeholder while a
 * loader is started for it.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

public class GalleryView extends View implements GestureDetector.OnGestureListener {

  /**
   * Raw list of GalleryGroup objects, replaced as a whole by setGroups.
   */
  ArrayList groups;

  /**
   * Cell size in pixels: itemWidth is one column's width and cellHeight one row's height, both set
   * in layoutGrid.
   */
  int itemWidth;
  int cellHeight;

  int thumbWidth;
  int thumbHeight;
  int thumbHalfWidth;
  int thumbHalfHeight;

  /**
   * Upper bound for scrollOffset in the current mode; homeScroll keeps the overview's bound, so
   * showOverview can restore it after layoutSelectedGroup has overwritten maxScroll.
   */
  float maxScroll;
  float homeScroll;

  /**
   * -1 means overview mode; any other value is an index into groups.
   */
  int selectedGroup = -1;

  Paint borderPaint = new Paint();
  Paint highlightPaint = new Paint();
  Paint labelPaint = new Paint();
  Paint backgroundPaint = new Paint();

  Matrix matrix;

  Rect textBounds = new Rect();

  int thumbInset;
  int topPadding;
  int labelBaseline;
  float strokeWidth;

  GalleryListener selectListener = null;

  GestureDetector gestureDetector;
  float scrollOffset = 0;
  Scroller scroller;

  /**
   * Item under the finger since onDown, drawn with the highlight; scrolling, flinging and a
   * finished tap clear it.
   */
  GalleryItem pressedItem = null;

  Bitmap placeholderBitmap = null;

  /**
   * While zoomItem is non-null, onDraw shows only the zoom transition. zoomStartTime is reset to 0
   * once the listener has been told, so that happens a single time.
   */
  GalleryItem zoomItem = null;
  Rect zoomTargetRect = null;
  long zoomStartTime = 0;
  long zoomEndTime = 0;

  /**
   * Reused by drawZoomTransition on every frame rather than allocated per draw.
   */
  Rect srcRect = new Rect();
  Rect dstRect = new Rect();

  public GalleryView(Context context) {
    super(context);

    groups = new ArrayList();

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.WHITE);

    highlightPaint.setStyle(Paint.Style.STROKE);
    int r = 255;
    int g = 95;
    int b = 17;
    int alpha = 200;
    highlightPaint.setColor(Color.argb(alpha, r, g, b));

    labelPaint.setColor(Color.WHITE);

    backgroundPaint.setStyle(Paint.Style.FILL);

    // initialize matrix
    matrix = new Matrix();

    gestureDetector = new GestureDetector(this);
    gestureDetector.setIsLongpressEnabled(false);

    scroller = new Scroller(context);
  }

  public void setOnSelectListener(GalleryListener listener) {
    this.selectListener = listener;
  }

  public void setSelectedItemAnimateTarget(Rect r) {
    zoomTargetRect = r;
  }

  /**
   * The open group is carried over by key, so a new list with a group of equal key keeps that
   * group open; otherwise the view falls back to the overview. Layout and the scroll reset happen
   * only once the view has a width; before that, onSizeChanged does the layout.
   */
  public void setGroups(ArrayList groups) {

    // keep track of selected group
    String selectedGroupKey = null;
    if (selectedGroup != -1) {
      selectedGroupKey = ((GalleryGroup) this.groups.get(selectedGroup)).key;
    }

    // replace groups
    this.groups = groups;
    selectedGroup = -1;
    zoomItem = null;

    // select old group, if present
    if (selectedGroupKey != null) {
      for (int i = 0; i < groups.size(); i++) {
        GalleryGroup g = (GalleryGroup) groups.get(i);
        if (selectedGroupKey.equals(g.key)) {
          selectedGroup = i;
          break;
        }
      }
    }

    if (getWidth() > 0) {
      layoutGrid();
      if (selectedGroup != -1) {
        layoutSelectedGroup();
      }
      scroller.forceFinished(true);
      scrollOffset = 0;
      invalidate();
    }
  }

  private void layoutGrid() {
    int w = getWidth();
    int h = getHeight();

    // Example: an 800 x 480 view gives itemWidth 216 (45% of 480, capped at 400), 4:3 thumbnails
    // of 151 x 113, topMargin 21, labelHeight 23 and labelMargin 12. That makes cellHeight 190 and
    // thumbInset 32.
    float minScreenDim = Math.min(w, h);

    // thumbnails
    itemWidth = (int) (minScreenDim * 0.45f);
    if (itemWidth > 400) {
      itemWidth = 400;
    }
    int thumbSize = (int) (itemWidth * 0.7f);
    thumbWidth = thumbSize;
    int ratioWidth = 4;
    int ratioHeight = 3;
    thumbHeight = (int) (thumbWidth / ((float) ratioWidth / ratioHeight));
    thumbHalfWidth = thumbWidth / 2;
    thumbHalfHeight = thumbHeight / 2;

    // measure text
    int topMargin = (int) (itemWidth * 0.10f);
    int labelHeight = (int) (itemWidth * 0.11f);
    int labelMargin = (int) (itemWidth * 0.06f);
    labelPaint.setTextSize(labelHeight);

    // cells
    cellHeight = topMargin + thumbHeight + labelMargin + labelHeight + topMargin;

    // thumbnail position
    thumbInset = (itemWidth - thumbWidth) / 2;

    // label position
    labelBaseline = topMargin + thumbHeight + labelMargin - (int) labelPaint.ascent();

    // save top margin for other offsets
    topPadding = topMargin;

    strokeWidth = cellHeight * 0.008f;
    borderPaint.setStrokeWidth(2 * strokeWidth);
    highlightPaint.setStrokeWidth(4 * strokeWidth);
    // A thumbnail-sized bitmap with a white frame inset by strokeWidth; it is rebuilt on each
    // layout because its size follows the thumbnail size.
    Bitmap placeholder = Bitmap.createBitmap(thumbSize, thumbHeight, Bitmap.Config.RGB_565);
    Canvas c = new Canvas(placeholder);
    c.drawRect(strokeWidth, strokeWidth, thumbSize - strokeWidth, thumbHeight - strokeWidth,
        borderPaint);
    placeholderBitmap = placeholder;

    // decide how many cells to display
    int maxVisibleRows = h / cellHeight;
    // Rows that fit fully on screen, then columns as the rounded-up count needed for all groups;
    // groups fill each row left to right before the next. With cellHeight 190 in a 480-high view 2
    // rows fit, so 5 groups need 3 columns: three in row 0 and two in row 1.
    int columns = (groups.size() + maxVisibleRows - 1) / maxVisibleRows;

    // layout elements
    int col = 0;
    int row = 0;
    for (int i = 0; i < groups.size(); i++) {
      GalleryGroup item = (GalleryGroup) groups.get(i);
      item.x = col * itemWidth;
      item.y = row * cellHeight;

      // label position
      labelPaint.getTextBounds(item.label, 0, item.label.length(), textBounds);
      item.labelX = (itemWidth - textBounds.width()) / 2;

      // next row
      col++;
      if (col == columns) {
        row++;
        col = 0;
      }
    }

    // calculate scroll val
    maxScroll = columns * itemWidth - w / 2;
    // Scrolling stops when the last column's right edge reaches mid-screen: 3 columns of 216 in an
    // 800-wide view give 648 - 400 = 248. This overview bound is saved as homeScroll.
    homeScroll = maxScroll;

  }

  /**
   * The home group keeps the first cell (row 0 in portrait, column 0 in landscape), so items start
   * below or beside it and fill each column top to bottom before the next. Example in portrait 480
   * x 800 with cellHeight 190: 4 rows fit and one is reserved, so 7 items take rows 1 to 3 over 3
   * columns, and maxScroll is 3 x 216 - 240 = 408.
   */
  private void layoutSelectedGroup() {
    int w = getWidth();
    int h = getHeight();
    boolean portrait = (w < h);

    GalleryGroup selected = (GalleryGroup) groups.get(selectedGroup);
    ArrayList items = selected.items;

    // decide how many cells to display
    int maxVisibleRows = h / cellHeight;
    if (portrait) {
      maxVisibleRows--;
    }
    // In landscape 800 x 480, 2 rows fit, so 7 items need 4 columns starting at column 1, and
    // maxScroll becomes (1 + 4) x 216 - 400 = 680.
    int columns = (items.size() + maxVisibleRows - 1) / maxVisibleRows;

    // layout elements
    int col = portrait ? 0 : 1;
    int row = portrait ? 1 : 0;
    for (int i = 0; i < items.size(); i++) {
      GalleryItem item = (GalleryItem) items.get(i);
      item.x = col * itemWidth;
      item.y = row * cellHeight;

      // label position
      labelPaint.getTextBounds(item.label, 0, item.label.length(), textBounds);
      item.labelX = (itemWidth - textBounds.width()) / 2;

      // next row; portrait's rows run from 1 to maxVisibleRows, below the home row
      row++;
      if (row == (portrait ? maxVisibleRows + 1 : maxVisibleRows)) {
        col++;
        row = portrait ? 1 : 0;
      }
    }

    // calculate scroll val
    maxScroll = ((portrait ? 0 : 1) + columns) * itemWidth - w / 2;

  }

  /**
   * Drops the loaded bitmaps of the open group's items from index 3 on; the first three are kept
   * because the overview draws them as the group's stacked previews.
   */
  private void clearThumbnails() {
    if (selectedGroup != -1) {
      ArrayList items = ((GalleryGroup) groups.get(selectedGroup)).items;
      for (int i = 3; i < items.size(); i++) {
        GalleryItem item = (GalleryItem) items.get(i);
        if (item.bitmap != null) {
          item.bitmap = null;
        }
      }
    }
  }

  /**
   * Clamps to 0..maxScroll and redraws only on a real change; when maxScroll is negative the
   * result is always 0, so a short grid does not scroll.
   */
  private void setScrollOffset(float offset) {
    offset = Math.max(0, Math.min(maxScroll, offset));
    if (scrollOffset != offset) {
      scrollOffset = offset;
      invalidate();
    }
  }

  private void moveScroll(float delta) {
    setScrollOffset(scrollOffset + delta);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // While a fling runs the scroller yields the next position, and the extra invalidate keeps
    // frames coming until it finishes.
    if (scroller.computeScrollOffset()) {
      setScrollOffset(scroller.getCurrX());
      invalidate();
    }

    // The zoom transition replaces both modes for as long as zoomItem is set.
    if (zoomItem != null) {
      // draw zoom transition
      drawZoomTransition(canvas);
    } else if (selectedGroup == -1) {
      // draw overview
      drawOverview(canvas);
    } else {
      // draw selected item
      drawSelectedGroup(canvas);
    }
  }

  private void drawOverview(Canvas canvas) {
    // translate to scroll position
    int scroll = (int) scrollOffset;

    // draw elements
    boolean invalidate = false;
    long time = System.currentTimeMillis();
    for (int i = 0; i < groups.size(); i++) {
      GalleryGroup item = (GalleryGroup) groups.get(i);

      // draw slightly rotated previous thumbnails
      ArrayList items = item.items;
      // Previews are drawn from the third down to the first, so the first lies on top, and the
      // group's own thumbnail is drawn over all of them.
      for (int j = Math.min(3, items.size()) - 1; j >= 0; j--) {
        GalleryItem thumbItem = (GalleryItem) items.get(j);

        Bitmap thumb = thumbItem.bitmap;
        if (thumb == null) {
          thumb = placeholderBitmap;
        }

        // set transformation
        matrix.reset();
        // Masking to 24 bits keeps the value non-negative before the modulo, so a negative hash
        // still gives a valid index into the six-entry tables. Example: hash -1 with j 0 gives
        // 16777215 % 6 = 3, a rotation of -7 and offsets 4 and -8. The same key always gets the
        // same tilt.
        int index = ((thumbItem.key.hashCode() + j) & 0x00ffffff) % rotationDegrees.length;
        // Moving the bitmap center to the origin before rotating, and back afterwards, turns the
        // bitmap about its own center rather than its corner.
        matrix.postTranslate(-thumbWidth / 2, -thumbHeight / 2);
        matrix.postRotate(rotationDegrees[index]);
        matrix.postTranslate(thumbWidth / 2, thumbHeight / 2);

        // animate overview -> details back transition
        int x = item.x;
        int y = item.y;
        // A preview without its own animation takes the group's, so the stack moves together; a
        // finished animation is dropped here.
        if (thumbItem.animation == null) {
          thumbItem.animation = item.animation; // inherit animation
        }
        if (thumbItem.animation != null) {
          if (thumbItem.animation.isFinished(time)) {
            thumbItem.animation = null;
          } else {
            PointF p = thumbItem.animation.getPosition(time, x, y);
            x = (int) p.x;
            y = (int) p.y;
            invalidate = true;
          }
        }

        matrix.postTranslate(x + thumbInset + offsetX[index] - scroll, y + topPadding
            + offsetY[index]);

        canvas.drawBitmap(thumb, matrix, null);
      }

      // draw thumbnail
      Bitmap bitmap = item.bitmap;
      if (bitmap == null) {
        bitmap = placeholderBitmap;
        requestThumbnail(item);
      }

      int x = item.x;
      int y = item.y;
      if (item.animation != null) {
        if (item.animation.isFinished(time)) {
          item.animation = null;
        } else {
          PointF p = item.animation.getPosition(time, x, y);
          x = (int) p.x;
          y = (int) p.y;
          invalidate = true;
        }
      }
      int sx = x + thumbInset - scroll;
      int sy = y + topPadding;
      canvas.drawBitmap(bitmap, sx, sy, null);
      if (item == pressedItem) {
        canvas.drawRect(sx, sy, sx + thumbWidth, sy + thumbHeight, highlightPaint);
      }
      canvas.drawText(item.label, item.labelX + x - scroll, labelBaseline + y, labelPaint);

      // Any running animation schedules another frame, which keeps the transition moving.
      if (invalidate) {
        invalidate();
      }
    }
  }

  // per-thumbnail rotation and offsets for the stacked previews
  private static final int[] rotationDegrees = { 8, -5, 4, -7, 4, -2 };
  private static final int[] offsetX = { -8, 16, -12, 4, 14, 8 };
  private static final int[] offsetY = { -2, -6, 10, -8, 4, -6 };

  private void drawSelectedGroup(Canvas canvas) {
    long time = System.currentTimeMillis();

    int w = getWidth();
    int h = getHeight();
    boolean portrait = (w < h);
    int scroll = (int) scrollOffset;

    // background
    if (portrait) {
      // In portrait the home row background is a full-width strip that does not scroll; in
      // landscape the home column is shifted with the scroll.
      canvas.drawRect(0, 0, w, cellHeight, backgroundPaint);
    } else {
      canvas.drawRect(0 - scroll, 0, itemWidth - scroll, h, backgroundPaint);
    }

    // thumbnails
    boolean invalidate = false;
    GalleryGroup selected = (GalleryGroup) groups.get(selectedGroup);
    for (int i = 0; i < selected.items.size(); i++) {
      GalleryItem item = (GalleryItem) selected.items.get(i);

      Bitmap bitmap = item.bitmap;
      if (bitmap == null) {
        bitmap = placeholderBitmap;
        requestThumbnail(item);
      }
      int x1 = item.x;
      int y1 = item.y;
      if (item.animation != null) {
        if (item.animation.isFinished(time)) {
          item.animation = null;
        } else {
          PointF p = item.animation.getPosition(time, x1, y1);
          x1 = (int) p.x;
          y1 = (int) p.y;
          invalidate = true;
        }
      }
      int sx1 = x1 + thumbInset - scroll;
      int sy1 = y1 + topPadding;
      canvas.drawBitmap(bitmap, sx1, sy1, null);
      if (item == pressedItem) {
        canvas.drawRect(sx1, sy1, sx1 + thumbWidth, sy1 + thumbHeight, highlightPaint);
      }
      canvas.drawText(item.label, item.labelX + x1 - scroll, labelBaseline + y1, labelPaint);

    }

    // draw overview item
    Bitmap bitmap = selected.bitmap;
    if (bitmap == null) {
      bitmap = placeholderBitmap;
      requestThumbnail(selected);
    }
    // The home group rests at content position 0, 0, and its animation is asked for a position
    // relative to that. It is drawn after the items, so it lies on top.
    int x = 0;
    int y = 0;
    if (selected.animation != null) {
      if (selected.animation.isFinished(time)) {
        selected.animation = null;
      } else {
        PointF p = selected.animation.getPosition(time, 0, 0);
        x = (int) p.x;
        y = (int) p.y;
        invalidate = true;
      }
    }
    int sx = x + thumbInset - scroll;
    int sy = y + topPadding;
    canvas.drawBitmap(bitmap, sx, sy, null);
    canvas.drawText(selected.label, selected.labelX + x - scroll, labelBaseline + y, labelPaint);
    if (selected == pressedItem) {
      canvas.drawRect(sx, sy, sx + thumbWidth, sy + thumbHeight, highlightPaint);
    }

    if (invalidate) {
      invalidate();
    }

  }

  private void drawZoomTransition(Canvas canvas) {
    long time = System.currentTimeMillis();

    // translate to scroll position
    int scroll = (int) scrollOffset;

    // calculate linear in transition amount
    float linearV;
    // Once zoomEndTime has passed, progress is fixed at 1 and the listener is told once. zoomItem
    // stays set, so the fully zoomed frame keeps being drawn until showOverview or setGroups
    // clears it.
    if (time >= zoomEndTime) {
      linearV = 1;
      if (zoomStartTime > 0) {
        zoomStartTime = 0;
        notifyItemSelected(zoomItem);

      }
    } else {
      float zoomPeriod = 150;
      // Elapsed time over 150 ms gives linear progress, which the decelerating interpolator eases:
      // at 75 ms v is 0.5 and the eased value is 1 - (1 - 0.5)^2 = 0.75.
      float v = (time - zoomStartTime) / zoomPeriod;
      linearV = interpolator.getInterpolation(v);
      invalidate();
    }

    // source rect
    srcRect.left = 0;
    srcRect.top = 0;
    srcRect.right = thumbWidth;
    srcRect.bottom = thumbHeight;

    // target rect
    {
      int x0 = zoomItem.x + thumbInset - scroll;
      int y0 = zoomItem.y + topPadding;

      // Position and size move from the thumbnail's on-screen cell toward zoomTargetRect by the
      // eased progress. Example: x0 100, target left 0 and progress 0.75 give dstLeft 25; a width
      // going from 151 toward 480 gives 151 + 329 x 0.75 = 397.
      int dstLeft = (int) (x0 + (zoomTargetRect.left - x0) * linearV);
      int dstTop = (int) (y0 + (zoomTargetRect.top - y0) * linearV);
      int dstWidth = (int) ((zoomTargetRect.width() - thumbWidth) * linearV + thumbWidth);
      int dstHeight = (int) (linearV * (zoomTargetRect.height() - thumbHeight) + thumbHeight);

      dstRect.left = dstLeft;
      dstRect.top = dstTop;
      dstRect.right = dstLeft + dstWidth;
      dstRect.bottom = dstTop + dstHeight;
    }

    Bitmap bitmap = zoomItem.bitmap;
    if (bitmap == null) {
      bitmap = placeholderBitmap;
    }
    canvas.drawBitmap(bitmap, srcRect, dstRect, null);
  }

  private void requestThumbnail(GalleryItem element) {
    // The requested flag stops a second loader from starting for the same item on later frames.
    if (!element.requested) {
      element.requested = true;
      ThumbnailCallback callback = new ThumbnailCallback(this);
      ThumbnailLoader loader = new ThumbnailLoader(this, callback, element, thumbWidth, thumbHeight, getResources());
      loader.start();
    }
  }

  /**
   * Looks the group up by identity, not by key, so an object that is not in groups is ignored. The
   * first three items share the group's animation, so the preview stack moves as one; the rest
   * share one animation seeded at homeScroll and one cell above the top. The listener is not
   * called here.
   */
  public void selectGroup(GalleryGroup group) {
    // find element index
    int index = -1;
    for (int i = 0; i < groups.size(); i++) {
      GalleryGroup item = (GalleryGroup) groups.get(i);
      if (item == group) {
        index = i;
        break;
      }
    }

    if (index != -1) {
      long time = System.currentTimeMillis();

      // animate selected group only
      group.animation = new ScrollAnimation(group.x, group.y, time, 350, interpolator);
      ArrayList items = group.items;
      ScrollAnimation laterItemsAnimation = new ScrollAnimation((int) homeScroll, -cellHeight,
          time, 350, interpolator);
      for (int i = 0; i < items.size(); i++) {
        GalleryItem item = (GalleryItem) items.get(i);
        if (i < 3) {
          item.animation = group.animation; // follow
        } else {
          item.animation = laterItemsAnimation;
        }
      }

      // Order matters: the previews are cleared and the fling stopped before selectedGroup
      // changes, and layoutSelectedGroup must run before setScrollOffset so the clamp uses the new
      // maxScroll.
      clearThumbnails();
      scroller.forceFinished(true);
      selectedGroup = index;
      layoutSelectedGroup();
      setScrollOffset(0);
      invalidate();
    }
  }

  /**
   * The first three items animate from their selected-mode cells back into the stack and the group
   * from the home cell. Every other group shares one animation seeded one column to the left and
   * one view height down. maxScroll is reset to homeScroll because the overview layout is not
   * recomputed here.
   */
  public void showOverview() {
    if (selectedGroup != -1) {

      clearThumbnails();
      long time = System.currentTimeMillis();

      // go back to home, other groups fade out
      GalleryGroup selected = (GalleryGroup) groups.get(selectedGroup);
      ArrayList items = selected.items;
      for (int i = 0; i < items.size() && i < 3; i++) {
        GalleryItem item = (GalleryItem) items.get(i);
        item.animation = new ScrollAnimation(item.x, item.y, time, 350, interpolator);
      }
      selected.animation = new ScrollAnimation(0, 0, time, 350, interpolator);
      ScrollAnimation fadeAwayAni = new ScrollAnimation(-itemWidth, getHeight(), time, 350,
          interpolator);
      for (int i = 0; i < groups.size(); i++) {
        if (i != selectedGroup) {
          GalleryGroup item = (GalleryGroup) groups.get(i);
          item.animation = fadeAwayAni;
        }
      }

      selectedGroup = -1;
      zoomItem = null;
      maxScroll = homeScroll;
      setScrollOffset(0);

      invalidate();
    }
  }

  private static final Interpolator interpolator = new DecelerateInterpolator();

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutGrid();
    if (selectedGroup != -1) {
      layoutSelectedGroup();
    }

    // The gradient runs across the home row in portrait and across the home column in landscape,
    // matching the background drawn in drawSelectedGroup.
    if (w < h) {
      backgroundPaint.setShader(new LinearGradient(0, 0, 10, itemWidth,
          Color.rgb(60, 60, 60), Color.rgb(30, 30, 30), Shader.TileMode.CLAMP));
    } else {
      backgroundPaint.setShader(new LinearGradient(0, 0, cellHeight, 10,
          Color.rgb(60, 60, 60), Color.rgb(30, 30, 30), Shader.TileMode.CLAMP));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * Returning true from onDown lets the gesture detector keep reporting the rest of the gesture;
   * the touch also stops a running fling.
   */
  @Override
  public boolean onDown(MotionEvent e) {
    scroller.forceFinished(true);
    pressedItem = hitTest(e.getX(), e.getY());
    invalidate();
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Velocity is negated because a leftward fling has a negative velocityX but should move the
    // content toward higher offsets; x is bounded to 0..maxScroll.
    scroller.fling((int) scrollOffset, 0, (int) -velocityX, 0, 0, (int) maxScroll, 0, 0);
    pressedItem = null;
    invalidate();
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // distanceX is positive when the finger moves left, which scrolls forward.
    moveScroll(distanceX);
    pressedItem = null;
    return true;
  }

  @Override
  public void onShowPress(MotionEvent e) {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    boolean handled = false;
    if (pressedItem != null) {
      handled = true;

      // In selected mode the home group is compared by identity with the open group: tapping it
      // returns to the overview, and any other hit is an item.
      if (selectedGroup == -1) {
        // in overview mode only groups can be pressed
        selectGroup((GalleryGroup) pressedItem);
        if (selectListener != null) {
          selectListener.onGroupSelected((GalleryGroup) pressedItem);
        }

      } else {
        if (pressedItem == groups.get(selectedGroup)) {
          showOverview();
        } else {
          openItem(pressedItem);
        }
      }

      pressedItem = null;
      invalidate();
    }
    return handled;
  }

  private void notifyItemSelected(GalleryItem groupItem) {
    if (selectListener != null) {
      selectListener.onItemSelected(groupItem);
    }
  }

  private void openItem(GalleryItem item) {
    // Without a target rect, or for a non-zoomable item, the listener is told at once; otherwise
    // the zoom starts and notification waits until drawZoomTransition reaches the end.
    if (zoomTargetRect == null || !item.zoomable) {
      notifyItemSelected(item);
    } else {
      zoomItem = item;
      zoomStartTime = System.currentTimeMillis();
      zoomEndTime = zoomStartTime + 150;
    }
  }

  private GalleryItem hitTest(float screenX, float screenY) {
    // Screen x becomes content x using the same truncated scroll as the drawing, and y is not
    // scrolled. Each hit box spans a full cell, label included, with inclusive edges, so a point
    // on a shared edge goes to the earlier entry.
    float x = screenX + (int) scrollOffset;
    float y = screenY;
    GalleryItem element = null;
    if (selectedGroup == -1) {
      // overview mode - find group
      for (int i = 0; i < groups.size(); i++) {
        element = (GalleryGroup) groups.get(i);
        if (x >= element.x && y >= element.y && x <= element.x + itemWidth && y <= element.y + cellHeight) {
          return element;
        }
      }
    } else {
      // view mode - find group or thumbnail
      GalleryGroup group = (GalleryGroup) groups.get(selectedGroup);
      // home area
      if (x <= itemWidth && y <= cellHeight) {
        // The home cell at content 0, 0 is checked before any item cell.
        return group;
      }

      // find thumbnail
      for (int i = 0; i < group.items.size(); i++) {
        element = (GalleryItem) group.items.get(i);
        if (x >= element.x && y >= element.y && x <= element.x + itemWidth && y <= element.y + cellHeight) {
          return element;
        }
      }
    }

    return null;
  }

}
