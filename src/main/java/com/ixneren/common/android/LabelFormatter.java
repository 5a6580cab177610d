package com.ixneren.common.android;

/**
 * Format labels for ticks/progress in a seek bar.
 */
public interface LabelFormatter {
	/**
	 * Format a value for seek bar tick/progress
	 * @param value an integer value out of min-max for your seek bar
	 * @return label for this value
	 */
	String getLabel(int value);
}
