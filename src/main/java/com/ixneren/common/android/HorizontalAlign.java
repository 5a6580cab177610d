/*
 * Horizontal text placement choices used by TextPositioner.alignHorizontal.
 */
package com.ixneren.common.android;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}
