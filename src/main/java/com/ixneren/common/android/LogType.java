/*
 * Entry kinds; AppLogger writes the chosen name into each entry's prefix.
 */
package com.ixneren.common.android;

public enum LogType {
	BUG, IDEA, LOG;
}
