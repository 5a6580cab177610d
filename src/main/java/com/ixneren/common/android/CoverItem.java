/*
 * Per-cover data: index, titles, image and thumbnail URLs, and the bitmap with its loaded flag.
 */
package com.ixneren.common.android;

import android.graphics.Bitmap;

public class CoverItem {
	int index;
	String title;
	String subtitle;
	String imageUrl;
	String thumbUrl;
	Bitmap bitmap;
	int position;
	boolean loaded;
}
