package com.ixneren.common.android;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Represents a simulated scroll animation.
 * The animation finishes after a predetermined duration.
 */
public class ScrollAnimation {
	int duration;
	private long startTime;
	private long endTime;
	private float startX;
	private float startY;
	PointF position = new PointF();
	Interpolator interpolator = null;

	/**
	 * Create a new scroll animation.
	 * @param startX starting x position
	 * @param startY starting y position
	 * @param startTime starting time of animation
	 * @param duration
	 */
	public ScrollAnimation(int startX, int startY, long startTime, int duration, Interpolator interpolator) {
		this.startX = startX;
		this.startY = startY;
		this.startTime = startTime;
		this.duration = duration;
		// endTime uses the same clock units as startTime and now; isFinished is true from endTime
		// on.
		this.endTime = startTime + duration;
		this.interpolator = interpolator;
	}

	/**
	 * Call this method to determine whether the scroll is finished or not.
	 * @param now
	 * @return true iff the animation is finished
	 */
	public boolean isFinished(long now) {
		return (now >= endTime);
	}

	/**
	 * Returns current scroll position.
	 * Note the returned PointF is a shared reusable instance, and should not be modified.
	 * @param now
	 * @param endX final x position.
	 * @param endY final y position.
	 * @return current scroll position.
	 */
	public PointF getPosition(long now, float endX, float endY) {
		// Capped at 1, so calls after endTime return the end point. Example: start 0, end 100,
		// duration 200 and 50 elapsed give 0.25, so x = 25 without an interpolator.
		float progress = (float)(now - startTime)/(float)duration;
		if (progress > 1) progress = 1;		
		final float fraction = interpolator == null ? progress : interpolator.getInterpolation(progress);
		// The end point is passed on every call, so the target can move mid-animation. The same
		// PointF is overwritten each time.
		this.position.x = startX+fraction*(endX-startX);
		this.position.y = startY+fraction*(endY-startY);
		return this.position;
	}
}
