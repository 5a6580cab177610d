/*
 * Slider callbacks: one when dragging starts, and one for each progress change.
 */
package com.ixneren.tip;

public interface SliderListener {
	void onSliderStart(Slider s);
	void onSliderProgress(Slider s, float progress);
}
