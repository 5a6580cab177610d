/*
 * Holds one TabBar tab's title, index and bitmap. It returns the source image normally; when the
 * tab is disabled, it returns a dimmed grayscale copy that is built on first request and cached
 * for later calls.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ixneren.tip.TabBar;

/**
 * 
 * A TabIcon as used within a running TabBar.
 *
 */
class TabIcon {
	final TabBar tabBar;
	int index;	
	String title;
	boolean disabled;
	Bitmap sourceBitmap;
	Bitmap grayBitmap;	
	int width;
	int height;

	public TabIcon(TabBar tabBar, String title, int index)
	{
		this.tabBar = tabBar;
		this.disabled = false;
		this.title = title;
		this.index = index;
	}
	
	public Bitmap getBitmap()
	{
		return disabled ? createGrayBitmap() : sourceBitmap;
	}
	
	private Bitmap createGrayBitmap()
	{
		if (disabled && grayBitmap == null) {
			grayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(grayBitmap);
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			// Saturation 0 removes colour, and the scale then halves red, green and blue while
			// leaving alpha alone, so white becomes a gray of about half intensity.
			cm.setSaturation(0);
			ColorMatrix reduceBrightness = new ColorMatrix();
			reduceBrightness.setScale(.5f, .5f, .5f, 1);
			cm.postConcat(reduceBrightness);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			c.drawBitmap(sourceBitmap, 0, 0, paint);
		}
		return grayBitmap;
	}	
}
