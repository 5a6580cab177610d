/*
 * Draws a horizontal row of pill-shaped labels, one of which is selected, and lets a tap pick
 * another. setItems fills the list from string resource ids. layoutItems sizes the text and places
 * every pill to fit the view, onDraw paints them, and onTouchEvent turns a down followed by an up
 * over the same pill into a new selection and an onSelect callback with that item's resource id.
 * Layout depends on the view size, so it runs from onSizeChanged, and from setItems once the view
 * already has a width.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A slim bar used for filtering content - for example to select a category.
 */
public class FilterBar extends View {

  /**
   * Bar geometry in pixels, written by layoutItems and read by onDraw and the touch hit test; all
   * zero until the first layout.
   */
  private float barTop;
  private float barBottom;
  private float centerY;
  private float circleRadius;
  private float textBaseline;

  /**
   * Index into items; setItems resets it to 0, so the first item starts selected. pressedIndex is
   * -1 while no pill is held down.
   */
  private int selectedIndex = 0;
  private int pressedIndex = -1;

  // event handling
  private OnSelectListener onSelectListener = null;

  // parameters
  private int backgroundColor = Color.LTGRAY;
  private int textColor = Color.rgb(60, 60, 60);
  private int selectedColor = Color.rgb(100, 136, 172);
  private int selectedTextColor = Color.WHITE;
  private int pressedColor = Color.rgb(255, 128, 0);

  // drawing
  private Paint fillPaint;
  private Paint textPaint;

  /**
   * Items in display order; selectedIndex and pressedIndex are positions in this list.
   */
  ArrayList<FilterItem> items = new ArrayList<FilterItem>();

  public FilterBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  /**
   * Replaces all items and resets selection and press. While the width is still 0 the view has not
   * been sized, so layout waits for onSizeChanged.
   */
  public void setItems(int[] itemResIds) {
    items.clear();
    for (int i = 0; i < itemResIds.length; i++) {
      FilterItem item = new FilterItem(this, itemResIds[i]);
      items.add(item);
    }

    selectedIndex = 0;
    pressedIndex = -1;
    if (getWidth() > 0) {
      layoutItems();
      invalidate();
    }
  }

  public void setOnSelectListener(OnSelectListener onSelectListener) {
    this.onSelectListener = onSelectListener;
  }

  /**
   * Matches by resource id and stops at the first match; an unknown id leaves the selection
   * unchanged. The listener is told only on touch, not here.
   */
  public void setSelected(int resId) {
    for (int i = 0; i < items.size(); i++) {
      FilterItem item = items.get(i);
      if (item.resId == resId) {
        if (i != selectedIndex) {
          selectedIndex = i;
          invalidate();
        }
        break;
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutItems();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int i = 0; i < items.size(); i++) {
      FilterItem item = items.get(i);

      boolean isSelected = (i == selectedIndex);
      boolean isPressed = (i == pressedIndex);

      // A held pill shows the pressed color even when it is also the selected one, while the text
      // color follows selection only.
      int color = backgroundColor;
      if (isPressed) {
        color = pressedColor;
      } else if (isSelected) {
        color = selectedColor;
      }

      // draw item
      fillPaint.setColor(color);
      // rect
      canvas.drawRect(item.left, barTop, item.right, barBottom, fillPaint);
      // circles
      canvas.drawCircle(item.left, centerY, circleRadius, fillPaint);
      // With the rect and the circle at item.left, this makes a pill whose round caps have radius
      // circleRadius, half the bar height, so each pill reaches that far beyond its left..right
      // span.
      canvas.drawCircle(item.right, centerY, circleRadius, fillPaint);

      // draw text
      if (isSelected) {
        textPaint.setColor(selectedTextColor);
      } else {
        textPaint.setColor(textColor);
      }
      canvas.drawText(item.label, item.textX, textBaseline, textPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean consumed = false;
    // With no items nothing is consumed and false is returned, so the rest of the gesture is not
    // delivered.
    if (items.size() != 0) {
      float x = event.getX();
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
          FilterItem item = items.get(i);
          // The hit range includes the round caps, and the first match in list order wins. If
          // nothing matches, pressedIndex stays -1 and the later up changes nothing.
          if (x >= item.left - circleRadius && x <= item.right + circleRadius) {
            pressedIndex = i;
            break;
          }
        }
        invalidate();
        consumed = true;
        break;
      case MotionEvent.ACTION_MOVE:
        consumed = true;
        break;
      case MotionEvent.ACTION_UP:
        if (pressedIndex >= 0) {
          FilterItem item = items.get(pressedIndex);
          // The up must land within the same pill's range as the down; releasing elsewhere clears
          // the press without changing the selection.
          if (x >= item.left - circleRadius && x <= item.right + circleRadius) {
            selectedIndex = pressedIndex;
            if (onSelectListener != null) {
              onSelectListener.onSelect(item.resId);
            }
          }
          pressedIndex = -1;
          invalidate();
        }
        consumed = true;
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture drops the press without selecting.
        pressedIndex = -1;
        invalidate();
        consumed = true;
        break;
      }
    }
    return consumed;
  }

  private void layoutItems() {
    if (items.size() == 0) {
      return;
    }

    StringBuilder textSb = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      FilterItem item = items.get(i);
      // Each label is resolved from its resource id on the first layout and kept for later
      // layouts.
      if (item.label == null) {
        item.label = getResources().getString(item.resId);
      }
      textSb.append(item.label);
    }
    String text = textSb.toString();

    float height = getHeight();
    float width = getWidth();

    // Text size starts at 60% of the height and shrinks when all labels together would exceed half
    // the width. Example: height 100, width 400 and labels 300 px wide at size 60 give a ratio of
    // 300 / 200 = 1.5, so the size becomes 40.
    float targetTextHeight = 0.6f * height;
    Rect textBounds = new Rect();
    textPaint.setTextSize(targetTextHeight);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);

    float targetTextWidth = 0.5f * getWidth();
    float widthRatio = (textBounds.width() / targetTextWidth);
    if (widthRatio > 1) {
      targetTextHeight /= widthRatio;
      textPaint.setTextSize(targetTextHeight);
      textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    // Bar height is the text size plus 15% padding above and below: size 40 gives padding 6 and
    // bar height 52, and in a 100 px view barTop 24, barBottom 76, centerY 50 and circleRadius 26.
    float verticalPadding = 0.15f * targetTextHeight;
    float barHeight = verticalPadding + (verticalPadding + targetTextHeight);

    barTop = (height - barHeight) / 2;
    barBottom = barTop + barHeight;
    centerY = (barTop + barBottom) / 2;
    circleRadius = centerY - barTop;

    // ascent is negative, so subtracting it moves the baseline below centerY, centering the text
    // block of height targetTextHeight vertically.
    textBaseline = centerY - textPaint.ascent() - targetTextHeight / 2;

    float padding = 0.3f * targetTextHeight;
    float margin = 0.5f * targetTextHeight;
    float halfBarHeight = barHeight / 2;

    // Total row width is the labels measured as one string, plus each pill's two paddings and two
    // half-bar caps, plus the margins between pills; the leftover space is split evenly so the row
    // is centered. leftItemX is the outer edge of the next pill's left cap.
    float leftItemX = (width - (textBounds.width() + items.size() * (2 * padding + 2 * halfBarHeight)
        + (items.size() - 1) * margin)) / 2;

    for (int i = 0; i < items.size(); i++) {
      FilterItem item = items.get(i);
      textPaint.getTextBounds(item.label, 0, item.label.length(), textBounds);

      // left and right are the cap centers, so the text sits between two paddings and is centered
      // on the pill.
      item.left = leftItemX + halfBarHeight;
      item.right = item.left + padding + textBounds.width() + padding;
      item.textX = item.left + (item.right - item.left - textBounds.width()) / 2;

      leftItemX = item.right + halfBarHeight;
      leftItemX += margin;
    }

  }
}
