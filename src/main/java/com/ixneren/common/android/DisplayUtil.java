/*
 * Converts dp and sp values to physical pixels using the current display metrics.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
	public static float toPixels(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * scaledDensity also carries the user's font scale, so 10 sp at density 2.0 and font scale
	 * 1.15 gives 23 px.
	 */
	public static float toScaledPixels(Context context, float sp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return sp * metrics.scaledDensity;
	}
}
