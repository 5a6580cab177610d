package com.ixneren.common.math;

public class MathUtil {
	/**
	 * Maps value linearly from fromMin..fromMax onto toMin..toMax, without clamping.
	 */
	public static float mapRange(float fromMin, float fromMax, float value, float toMin, float toMax) {
		return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
	}
}
