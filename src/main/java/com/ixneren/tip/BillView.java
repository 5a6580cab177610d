/*
 * Draws the bill amount as one line of centred text as tall as the view, with a reset icon at the
 * right edge. Setting edited adds a tinted background and a cursor that blinks after the text.
 * Touch downs go to a BillListener: left of the icon activates the bill, on the icon deactivates
 * it.
 */
package com.ixneren.tip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.BitmapUtil;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.HorizontalAlign;
import com.ixneren.common.android.TextPositioner;
import com.ixneren.common.android.VerticalAlign;

public class BillView extends View {

  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint cursorPaint = new Paint();

  private String text = "";

  private Bitmap resetIcon;

  private int iconX;
  private int iconY;
  private boolean edited = false;

  private BillListener clickListener;

  public BillView(Context context, AttributeSet attrs) {
    super(context, attrs);

    textPaint.setColor(Color.WHITE);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);

    highlightPaint.setStyle(Paint.Style.FILL);
    highlightPaint.setColor(Color.argb(40, 0, 80, 255));

    cursorPaint.setColor(Color.WHITE);
    cursorPaint.setStrokeWidth(DisplayUtil.toPixels(getContext(), 2f));
  }

  public void setOnClickListener(BillListener listener) {
    this.clickListener = listener;
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  public void setEdited(boolean v) {
    this.edited = v;
    invalidate();
  }

  public boolean isEdited() {
    return edited;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int h = getHeight();
    int w = getWidth();

    // Nothing is drawn while either dimension is zero.
    if (w==0 || h==0) return;

    if (edited) {
      canvas.drawRect(0, 0, w, h, highlightPaint);
      // Requesting another frame from inside onDraw keeps the view redrawing while edited, which
      // is what makes the cursor below blink.
      invalidate();
    }

    float textX = TextPositioner.alignHorizontal(0, w, HorizontalAlign.CENTER, textPaint, text);
    float textY = TextPositioner.alignVertical(0, h, VerticalAlign.CENTER, textPaint);

    canvas.drawText(text, textX, textY, textPaint);

    canvas.drawBitmap(resetIcon, iconX, iconY, null);

    if (edited) {
      long now = System.currentTimeMillis();
      // Blinking cursor: visible during the first half of every second
      if (now%1000<500) {
        // The cursor sits after the text's end with a gap of 20% of the height; e.g. h=100,
        // textX=50 and a text width of 200 give xPos=270.
        float xPos = TextPositioner.measureWidth(text, textPaint) + h * 0.2f + textX;
        canvas.drawLine(xPos, 3, xPos, h-3, cursorPaint);
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Text size is set to the full view height.
    textPaint.setTextSize(h);

    int iconSize = h;
    // The icon is as wide as the view is tall, but no wider than 60 scaled pixels.
    iconSize = Math.min(iconSize, (int) DisplayUtil.toScaledPixels(getContext(), 60));

    resetIcon = BitmapUtil.loadBitmapScaledToWidth(getResources(), R.drawable.reset_amount, iconSize);
    // Right-aligned and vertically centred; iconX is also the boundary onTouchEvent uses to tell
    // the two touch zones apart.
    iconX = w - resetIcon.getWidth();
    iconY = (h - resetIcon.getHeight()) / 2;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean v;

    boolean down = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN;

    // Only the initial down is handled here, and it is consumed even with no listener; every other
    // action goes to the default View handling.
    if (down) {
      if (clickListener != null) {
        if (event.getX() < iconX) {
          clickListener.onBillActivated(BillView.this);
        } else {
          clickListener.onBillDeactivated(BillView.this);
        }
      }

      v = true;
    } else {
      v = super.onTouchEvent(event);
    }

    return v;
  }

}
