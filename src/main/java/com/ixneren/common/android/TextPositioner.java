/*
 * Computes the x and y coordinates that place text within a horizontal span or a vertical band,
 * using the paint's measured text bounds and font metrics. Every measuring call reuses the same
 * static Rect.
 */
package com.ixneren.common.android;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class TextPositioner {
	
	private static Rect bounds = new Rect();
	public static float alignHorizontal(float left, float right, HorizontalAlign align, Paint paint, String text) {
		// LEFT returns left without measuring, and RIGHT puts the text's right edge at right. For
		// CENTER, the span 0 to 100 with text 40 pixels wide gives 30.
		if (align != HorizontalAlign.LEFT) {
			paint.getTextBounds(text, 0, text.length(), bounds);			
			if (align == HorizontalAlign.RIGHT) {
				left = right - bounds.width();
			}
			else if (align == HorizontalAlign.CENTER) {				
				left = left + (right - left - bounds.width())/2f;
			}
			else {
				left = 0;
			}
		}
		
		return left;
	}
	
	public static float alignHorizontal(RectF rect, HorizontalAlign align, Paint paint, String text) {
		return alignHorizontal(rect.left, rect.right, align, paint, text);
	}
	
	public static int measureWidth(String text, Paint paint) {
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	public static float alignVertical(float top, float bottom, VerticalAlign align, Paint paint) {
		float y = 0;
		final Paint.FontMetrics fm = paint.getFontMetrics();
		switch (align) {
		case TOP:
			y = top - fm.top;
			break;
		case CENTER:
			// fm.top is negative, so bottom plus top is a signed offset, not a height. The result
			// centres the font's top-to-bottom box on the middle of the band.
			float textHeight = fm.bottom + fm.top;
			float areaHeight = (bottom-top);
			y = top + areaHeight/2f - textHeight/2;
			break;
		case BOTTOM:
			y = bottom - fm.bottom;
			break;
		}
		return y;
	}
	
	
	public static float alignVertical(RectF rect, VerticalAlign align, Paint paint) {
		return alignVertical(rect.top, rect.bottom, align, paint);
	}
}
