/*
 * Custom view that keeps its CoverItem list, the selected index, a fade-in window and two
 * animation helpers. Items are laid out in equal slots, found by image URL, and selected by a
 * clamped index. An animated, non-immediate selection change starts a slide from the old index to
 * the new one, and stopAnimations ends both the slide and the flip.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * A row of cover cards, one slot per item.
 */
public class CoverFlowView extends View {
	static final Interpolator interpolator = new DecelerateInterpolator();
	static final Interpolator reverseInterpolator = new AccelerateInterpolator();

	/**
	 * Holds CoverItem elements.
	 */
	ArrayList items = new ArrayList();
	boolean showCenteredCard;
	float scrollOffset;
	int slotWidth;
	int cardWidth;

	private int selectedIndex;
	private long fadeInStartTime;
	private long fadeInEndTime;
	private final SlideAnimation slideAnimation = new SlideAnimation(this);
	private final FlipAnimator flipAnimator = new FlipAnimator(this);

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void stopAnimations() {
		slideAnimation.finish();
		flipAnimator.reset();
	}

	/**
	 * Rewrites each item's index and left edge from its list position, so it must run again after
	 * items change or slotWidth changes; with slotWidth 200, item 3 sits at 600.
	 */
	void computeOffsets() {
		for (int i = 0; i < items.size(); i++) {
			CoverItem item = (CoverItem) items.get(i);
			item.index = i;
			item.position = i * slotWidth;
		}
	}

	/**
	 * @return the index of the item whose imageUrl is key, or -1
	 */
	int findIndex(String key) {
		for (int i = 0; i < items.size(); i++) {
			CoverItem item = (CoverItem) items.get(i);
			if (item.imageUrl.equals(key)) {
				return i;
			}
		}
		return -1;
	}

	void setSelection(int index, boolean immediate, boolean animate) {
		// The previous index is kept because the slide starts from it.
		int oldIndex = selectedIndex;
		// Clamped into the list; an empty list gives 0.
		selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
		// An immediate change never animates, even when animate is true.
		if (animate && !immediate) {
			slideAnimation.start(oldIndex, selectedIndex);
		}
	}

	/**
	 * The fade window is kept in wall-clock milliseconds, for example from now to now plus 300;
	 * invalidate asks for a redraw.
	 */
	void startFadeIn(int ms) {
		fadeInStartTime = System.currentTimeMillis();
		fadeInEndTime = fadeInStartTime + ms;
		invalidate();
	}
}
