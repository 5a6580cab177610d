/*
 * Pairs a label with a Path and its bounding rectangle, both created empty.
 */
package com.ixneren.tip;

import android.graphics.Path;
import android.graphics.RectF;

class ShapeHolder {
	Path path = new Path();
	RectF bounds = new RectF();
	
	String label;
	
	public ShapeHolder(String label) {
		this.label = label;
	}
}
