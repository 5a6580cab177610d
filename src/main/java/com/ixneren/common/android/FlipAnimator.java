/*
 * Times a 200 ms flip for a CoverFlowView. The progress value rises during the first half and
 * falls during the second. After completion, flipped reads true until the next update call.
 */
package com.ixneren.common.android;

class FlipAnimator {
	final CoverFlowView flowView;
	private long startTime;
	private long endTime;
	private boolean finished;
	boolean flipped;
	private float progress;

	FlipAnimator(CoverFlowView view) {
		this.flowView = view;
		startTime = 0;
		endTime = 0;
		finished = true;
		flipped = false;
		progress = 0;
	}

	public void start() {
		startTime = System.currentTimeMillis();
		endTime = startTime + 200;
		finished = false;
	}

	boolean isFinished() {
		return finished;
	}

	void reset() {
		finished = true;
		flipped = false;
	}

	void update() {
		if (finished) {
			flipped = false;
			return;
		}
		if (System.currentTimeMillis() >= endTime) {
			finished = true;
			flipped = true;
			progress = 0;
		} else {
			// At 100 ms, percent is 0.5, so both branches pass 1 to their interpolator and meet at
			// the peak.
			float percent = (System.currentTimeMillis() - startTime) / 200f;
			if (percent <= 0.5) {
				progress = CoverFlowView.interpolator.getInterpolation(percent * 2f);
				return;
			} else {
				progress = CoverFlowView.reverseInterpolator.getInterpolation((1f - percent) * 2f);
				return;
			}
		}
	}

	public float getProgress() {
		return progress;
	}
}
