/*
 * Custom slider whose value runs from 0 to 1; a view taller than wide is vertical, with 1 at the
 * top. onSizeChanged renders the track once into an off-screen bitmap, loads the handle images and
 * works out the pixel limits for the thumb centre, then re-applies the current value. onDraw only
 * copies that bitmap and draws the handle. onTouchEvent drags the thumb between the limits,
 * converts its position back into a value and notifies the SliderListener.
 */
package com.ixneren.tip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.BitmapUtil;
import com.ixneren.common.math.MathUtil;

public class Slider extends View {
  private Bitmap handleBitmap;
  private Bitmap selectedHandleBitmap;
  private Bitmap trackBitmap;

  /**
   * Pixel positions of the thumb centre at the two ends of the track; only the pair for the
   * current orientation is set.
   */
  private int bottomLimit;
  private int topLimit;
  private int leftLimit;
  private int rightLimit;

  /**
   * dragOffset is the distance from the touch to the thumb centre when grabbed, added to later
   * touch positions so the handle does not jump under the finger.
   */
  private int dragStart;
  private int dragOffset;

  private boolean pressed;
  private boolean vertical;

  private int thumbX;
  private int thumbY;

  private float value = 0f;

  private SliderListener changeListener;

  public Slider(Context context, AttributeSet attrs) {
    super(context, attrs);

    pressed = false;
  }

  public void setOnSliderChangeListener(SliderListener listener) {
    this.changeListener = listener;
  }

  public void setValue(float v) {
    // Out-of-range input is clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0.
    value = Math.min(1f, Math.max(0f, v));

    // Before the first size change the limits are still 0, so the position set here is provisional
    // until onSizeChanged calls this again.
    if (vertical) {
      thumbX = getWidth() / 2;
      thumbY = (int) MathUtil.mapRange(0f, 1f, value, bottomLimit, topLimit);
    } else {
      thumbY = getHeight() / 2;
      thumbX = (int) MathUtil.mapRange(0f, 1f, value, leftLimit, rightLimit);
    }

    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (w == 0 || h == 0) {
      return;
    }

    vertical = h > w;

    trackBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(trackBitmap);

    Bitmap startBitmap;
    Bitmap endBitmap;
    Bitmap trackSegmentBitmap;
    int handleSize;

    if (vertical) {
      // The vertical handle is half the height on short tracks and the full width otherwise; e.g.
      // w=40, h=60 gives 30, while w=40, h=200 gives 40.
      if(h < 2 * w) {
        handleSize = h / 2;
      }
      else {
        handleSize = w;
      }

      int loadSize = (int) (handleSize * 0.8f);

      startBitmap = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.slider_v_top, loadSize);
      endBitmap = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.slider_v_bottom, loadSize);
      trackSegmentBitmap = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.slider_v_center, loadSize);

      int gradientLeft = (w - startBitmap.getWidth()) / 2;

      // A margin of 10% of the handle size plus the end cap is reserved at each end.
      topLimit = (int) (0.1f*handleSize) + startBitmap.getHeight();
      bottomLimit = h - (int) (0.1f*handleSize) - endBitmap.getHeight();

      BitmapDrawable trackGradient = new BitmapDrawable(trackSegmentBitmap);
      // The centre segment is stretched between the limits, and the end caps are drawn just
      // outside them.
      trackGradient.setBounds(gradientLeft, topLimit, gradientLeft + startBitmap.getWidth(), bottomLimit);
      trackGradient.draw(canvas);

      canvas.drawBitmap(startBitmap, gradientLeft, topLimit-startBitmap.getHeight(), null);
      canvas.drawBitmap(endBitmap, gradientLeft, bottomLimit, null);
    }
    else {
      handleSize = h;

      int loadSize = (int) (h * 0.8f);

      startBitmap = BitmapUtil.loadBitmapScaledToHeight(getResources(), R.drawable.slider_h_left, loadSize);
      endBitmap = BitmapUtil.loadBitmapScaledToHeight(getResources(), R.drawable.slider_h_right, loadSize);
      trackSegmentBitmap = BitmapUtil.loadBitmapScaledToHeight(getResources(), R.drawable.slider_h_center, loadSize);

      int gradientTop = (h - startBitmap.getHeight()) / 2;

      // Horizontally the handle is as large as the height; with h=50 the margin is 5 pixels plus
      // the left cap's width.
      leftLimit = (int) (h * 0.1f) + startBitmap.getWidth();
      rightLimit = w - (int) (h*0.1f) - endBitmap.getWidth();

      BitmapDrawable trackGradient = new BitmapDrawable(trackSegmentBitmap);
      trackGradient.setBounds(leftLimit, gradientTop, rightLimit, gradientTop + startBitmap.getHeight());
      trackGradient.draw(canvas);

      canvas.drawBitmap(startBitmap, leftLimit-startBitmap.getWidth(), gradientTop, null);
      canvas.drawBitmap(endBitmap, rightLimit, gradientTop, null);
    }

    handleBitmap = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.slider_handle, handleSize);
    selectedHandleBitmap = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.slider_handle_selected, handleSize);

    // Re-applies the stored value to the new limits, so a value set before layout still ends up in
    // the right place.
    setValue(value);

    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawBitmap(trackBitmap, 0, 0, null);

    int offset = handleBitmap.getWidth() / 2;

    canvas.drawBitmap(pressed ? selectedHandleBitmap : handleBitmap, thumbX - offset, thumbY - offset, null);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean v = true;

    int action = event.getAction() & MotionEvent.ACTION_MASK;

    float x = event.getX();
    float y = event.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        pressed = false;

        // The handle is grabbed only when the touch falls within its radius
        float dx = x - thumbX;
        float dy = y - thumbY;
        // The grab radius is 80% of the handle width but at least 70 pixels; e.g. a 60-pixel
        // handle gives 70, a 100-pixel one 80. Squared distances avoid a square root.
        float r = handleBitmap.getWidth()*0.8f;
        r = Math.max(70, (int)r);
        if( dx*dx + dy*dy < r*r) {
          pressed = true;
          if(vertical) {
            dragStart = (int) y;
            dragOffset = thumbY - dragStart;
          }
          else {
            dragStart = (int) x;
            dragOffset = thumbX - dragStart;
          }
          if (changeListener != null) {
            changeListener.onSliderStart(Slider.this);
          }
        }

        break;
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Release, or a cancelled gesture, does not notify the listener.
        pressed = false;
        this.invalidate();
        break;
      case MotionEvent.ACTION_MOVE: {
        // Moves are ignored unless the down landed on the handle.
        if (pressed) {
          if (vertical) {
            int iy = (int) y;
            int newThumbY = dragOffset + iy;
            // The value and the listener update only when the clamped position actually changes,
            // so dragging past an end sends nothing more.
            newThumbY = Math.max(topLimit, Math.min(bottomLimit, newThumbY));

            if (newThumbY != thumbY) {
              dragStart = iy;
              thumbY = newThumbY;
              // The limits are reversed relative to the output range, so the top limit maps to 1
              // and the bottom to 0.
              value = MathUtil.mapRange(topLimit, bottomLimit, thumbY, 1f, 0f);
              if (changeListener != null) {
                changeListener.onSliderProgress(Slider.this, value);
              }
            }
          }
          else {
            int ix = (int) x;
            int newThumbX = dragOffset + ix;
            newThumbX = Math.max(leftLimit, Math.min(rightLimit, newThumbX));

            if (newThumbX != thumbX) {
              dragStart = ix;
              thumbX = newThumbX;
              value = MathUtil.mapRange(leftLimit, rightLimit, thumbX, 0f, 1f);
              if (changeListener != null) {
                changeListener.onSliderProgress(Slider.this, value);
              }
            }
          }

          this.invalidate();
        }

        break;
      }

      default:
        // Other actions go to the default handling; handled cases return true so the rest of the
        // gesture keeps arriving.
        v = super.onTouchEvent(event);
    }

    return v;
  }

  public float getValue() {
    return value;
  }
}
