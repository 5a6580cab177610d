/*
 * Drives a 400 ms slide between two cover indices, recomputing the cards on each update from
 * elapsed time. leftCard eases toward scale 1 and no rotation, while rightCard moves from that
 * state toward scale 0.85 and 70 degrees.
 */
package com.ixneren.common.android;

class SlideAnimation {
	final CoverFlowView flowView;
	private long startTime;
	private long endTime;
	boolean finished;
	int fromIndex;
	int toIndex;
	CardTransform leftCard;
	CardTransform rightCard;

	SlideAnimation(CoverFlowView view) {
		this.flowView = view;
		startTime = 0;
		endTime = 0;
		finished = true;
		leftCard = new CardTransform(this);
		rightCard = new CardTransform(this);
	}

	public void start(int fromIndex, int toIndex) {
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
		startTime = System.currentTimeMillis();
		endTime = startTime + 400;
		finished = false;
	}

	boolean isFinished() {
		return finished;
	}

	void finish() {
		finished = true;
	}

	void update() {
		// Once the end time has passed, the cards keep their last computed values and only
		// finished changes.
		if (System.currentTimeMillis() >= endTime) {
			finished = true;
		} else {
			float percent = (System.currentTimeMillis() - startTime) / 400f;
			float interpolatorValue = CoverFlowView.interpolator.getInterpolation(percent);

			// dir is 1 when moving to a lower index and -1 otherwise, which flips the sign of
			// every rotation and offset.
			int dir = this.fromIndex > this.toIndex ? 1 : -1;

			// At interpolator value 0.5 with dir 1, leftCard has scale 0.925 and rotation -39, and
			// rightCard has scale 0.925 and rotation 35.
			leftCard.scale = 0.85f + (1f - 0.85f) * interpolatorValue;
			leftCard.rotation = -dir * (1 - interpolatorValue) * 78;
			leftCard.translateY = dir * (1 - interpolatorValue) * (flowView.slotWidth - flowView.cardWidth) / 2f;

			rightCard.scale = 0.85f + (1f - 0.85f) * (1 - interpolatorValue);
			rightCard.rotation = dir * 70 * interpolatorValue;
			rightCard.translateY = dir * interpolatorValue * (flowView.slotWidth - flowView.cardWidth) / 2f;
		}
	}
}
