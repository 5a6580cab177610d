/*
 * Pairs a decoded bitmap with the sample size used to decode it; a size of 2 means half the width
 * and half the height.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;

public class ScaledBitmap {
	Bitmap bitmap;
	int sampleSize;
	
	public ScaledBitmap(Bitmap bitmap, int sampleSize) {
		this.bitmap = bitmap;
		this.sampleSize = sampleSize;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
