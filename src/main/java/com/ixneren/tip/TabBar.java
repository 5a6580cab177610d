/*
 * Custom view that draws a row of equal-width text tabs, with the selected tab drawn joined to a
 * band across the top of the view. layoutTabs works out each tab's bounds, outline path, text size
 * and paints from the current size, so it reruns after setTabs and on every size change, and
 * onDraw only reads that state. Touch handling tracks a press on a non-selected tab from down to
 * up. A completed tap is reported to the ValueListener as the new index.
 */
package com.ixneren.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.android.TextPositioner;
import com.ixneren.common.android.HorizontalAlign;
import com.ixneren.common.android.VerticalAlign;
import com.ixneren.common.android.DisplayUtil;

public class TabBar extends View {

  /**
   * Holds each tab's bounds, outline path and label; setTabs replaces the whole array.
   */
  private ShapeHolder[] tabs = new ShapeHolder[0];
  /**
   * Index of the tab drawn as selected; setSelectedTab keeps it within 0..length-1, and it is 0
   * for an empty bar.
   */
  private int selectedIndex = 0;
  /**
   * Tab under a finger that went down on a non-selected tab, or -1 when no press is tracked;
   * onDraw highlights it.
   */
  private int pressedIndex = -1;
  private ValueListener tabSelectListener = null;
  
  
  private Paint textPaint;
  private Paint strokePaint;
  private Paint fillPaint;
  private Paint highlightPaint;
  /**
   * Reused on each draw so onDraw creates no rectangle.
   */
  private RectF highlightRect = new RectF();
  
  
  public TabBar (Context context, AttributeSet attrs) {
      super(context, attrs);
      
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTypeface(Typeface.DEFAULT_BOLD);

      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }
  
  public void setOnTabSelectListener(ValueListener tabSelectListener) {
    this.tabSelectListener = tabSelectListener;
  }
  
  /**
   * Builds the tabs from the labels, resets to the first tab with no press and lays out; if the
   * view has no size yet, layoutTabs returns early and onSizeChanged completes the layout.
   */
  public void setTabs(TextHolder[] texts) {
    tabs = new ShapeHolder[texts.length];
    for (int i = 0; i < texts.length; i++) {
      tabs[i] = new ShapeHolder(texts[i].text);
    }
    selectedIndex = 0;
    pressedIndex = -1;
    
    layoutTabs();
  }
  
  public void setSelectedTab(int selectedIndex) {
    // Clamps into the tab range; with no tabs, min gives -1 and max lifts it back to 0, which
    // onDraw passes over through its length check.
    this.selectedIndex = Math.max(0, Math.min(selectedIndex, tabs.length-1));
    pressedIndex = -1;
    
    invalidate();
  }
  

  @Override
  protected void onDraw(Canvas canvas) {

    if (tabs.length>0) {
      ShapeHolder selected = tabs[selectedIndex];
      // The stroke is drawn before the fill, so the fill covers the inner half of the 3 px stroke
      // and only an outer outline stays visible.
      canvas.drawPath(selected.path, strokePaint);
      canvas.drawPath(selected.path, fillPaint);
    }
    
    if (pressedIndex >= 0) {
      // The press highlight is the tab bounds inset by 5% of the view height at top and bottom,
      // with corner radius 20% of the height.
      float roundness = 0.2f * getHeight(); 
      highlightRect.set(tabs[pressedIndex].bounds);
      float v = 0.05f * getHeight();
      highlightRect.top += v;
      highlightRect.bottom -= v;
      canvas.drawRoundRect(highlightRect, roundness, roundness, highlightPaint);
    }
    
    for (int i = 0; i < tabs.length; i++) {
      ShapeHolder tab = tabs[i];
      RectF bounds = tab.bounds;
      
      float x = TextPositioner.alignHorizontal(bounds, HorizontalAlign.CENTER, textPaint, tab.label);
      float y = TextPositioner.alignVertical(bounds, VerticalAlign.CENTER, textPaint);
      
      // The selected label is dark text over a translucent light copy one pixel lower; other
      // labels are light text one pixel down over a dark copy one pixel up.
      if (i==selectedIndex) {
        textPaint.setColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
        canvas.drawText(tab.label, x, y+1, textPaint);
        
        textPaint.setColor(Color.rgb(0x39, 0x39, 0x39));
        canvas.drawText(tab.label, x, y, textPaint);
      } else {
        textPaint.setColor(Color.argb(0xf0, 0x39, 0x39, 0x39));
        canvas.drawText(tab.label, x, y-1, textPaint);
        
        textPaint.setColor(Color.rgb(0xdc, 0xdc, 0xdc));
        canvas.drawText(tab.label, x, y+1, textPaint);
      }
    }
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutTabs();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction() & MotionEvent.ACTION_MASK;
      
      float x = event.getX();
      float y = event.getY();
      
      switch (action) {
        // A press only counts on a tab other than the selected one; returning true keeps the rest
        // of the gesture coming to this view.
        case MotionEvent.ACTION_DOWN:
          pressedIndex = -1;
          for (int i = 0; i < tabs.length; i++) {
            ShapeHolder tab = tabs[i];
            if (i!=selectedIndex && tab.bounds.contains(x, y)) {
              pressedIndex = i;
            }
          }
          invalidate();
          return true;
        case MotionEvent.ACTION_UP:
          // Selection changes only if the finger lifts inside the same tab it went down on, and
          // the listener then receives the new index.
          if (pressedIndex >= 0 && tabs[pressedIndex].bounds.contains(x, y)) {
            selectedIndex = pressedIndex;
            if (tabSelectListener != null) {
              tabSelectListener.onValueChanged(selectedIndex);
            }
          }
          pressedIndex = -1;
          invalidate();
          return true;
        case MotionEvent.ACTION_CANCEL:
          // A cancelled gesture drops the press, as a lift outside the tab does.
          pressedIndex = -1;
          invalidate();
          return true;
      }
      // Other actions, such as moves, fall through to the base View handling.
      return super.onTouchEvent(event);
  }
  
  private void layoutTabs() {
    if (tabs.length==0) {
      return;
    }
    
    int width = getWidth();
    int height = getHeight();
    
    if (width==0 || height==0) {
      return;
    }
    
    // Example: width 480, height 80 and three tabs give margin 40, total margin 160 and tab width
    // about 106.7, so tab 0 spans 40..146.7, tab 1 starts at 186.7 and the corner radius is 20.
    float margin = 0.5f * height;
    float totalMargin = margin * (1 + tabs.length);
    float tabWidth = (width - totalMargin) / tabs.length;
    float roundnessRadius = 0.5f * margin;
    float roundnessV = roundnessRadius;
    
    // Vertical extent uses the pixel values DisplayUtil.toPixels returns for 4 and 12: tabs run
    // from topV down to the height minus the bottom margin.
    float topMargin = DisplayUtil.toPixels(getContext(), 4);
    float bottomMargin = DisplayUtil.toPixels(getContext(), 4);
    
    float topV = topMargin + DisplayUtil.toPixels(getContext(), 12);
    float bottomV = height - bottomMargin;
    
    // Text size is the smaller of the value returned for 44 and 90% of the tab height.
    float textHeight = Math.min(DisplayUtil.toPixels(getContext(), 44), 0.9f * (bottomV - topV));
    textPaint.setTextSize(textHeight);
    
    for (int i = 0; i < tabs.length; i++) {
      ShapeHolder tab = tabs[i];
      
      tab.bounds.top = topV;
      tab.bounds.bottom = bottomV;
      tab.bounds.left = margin + i * (margin + tabWidth);
      tab.bounds.right = tab.bounds.left + tabWidth; 
      
      // The path outlines the full-width band from topMargin to topV, then dips around this tab.
      // It runs along topV to one margin past the tab's right edge, curves down and across the tab
      // bottom, and comes back up the left side to the band.
      Path path = tab.path;
      path.reset();
      path.moveTo(0, topMargin);
      path.lineTo(width, topMargin);
      path.lineTo(width, topV);
      path.lineTo(tab.bounds.right + margin, topV);
      path.quadTo(tab.bounds.right + roundnessRadius, topV, tab.bounds.right + roundnessRadius, topV + roundnessV);
      
      path.lineTo(tab.bounds.right + roundnessRadius, bottomV - roundnessV);
      path.quadTo(tab.bounds.right + roundnessRadius, bottomV, tab.bounds.right, bottomV);
      path.lineTo(tab.bounds.left, bottomV);
      path.quadTo(tab.bounds.left - roundnessRadius, bottomV, tab.bounds.left - roundnessRadius, bottomV - roundnessV);
      path.lineTo(tab.bounds.left - roundnessRadius, topV + roundnessV);
      path.quadTo(tab.bounds.left - roundnessRadius, topV, tab.bounds.left - margin, topV);
      path.lineTo(0, topV);
      path.close();
    }
    
    // Paints and gradients are rebuilt here because both gradients span 0..height of the current
    // size.
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(3);
    strokePaint.setColor(Color.rgb(0x32, 0x32, 0x32));

    fillPaint.setStyle(Paint.Style.FILL);
    Shader fillShader = new LinearGradient(0, 0, 0, height, Color.rgb(0xa4, 0xa4, 0xa4), Color.rgb(0x80, 0x80, 0x80), Shader.TileMode.CLAMP);
    fillPaint.setShader(fillShader);
    
    Shader highlightShader = new LinearGradient(0, 0, 0, height, Color.rgb(0xff, 0xac, 0x6a), Color.rgb(0xff, 0x83, 0x0d), Shader.TileMode.CLAMP);
    highlightPaint.setShader(highlightShader);
  }
  
  
}
