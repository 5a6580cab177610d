/*
 * Vertical text placement choices used by TextPositioner.alignVertical.
 */
package com.ixneren.common.android;

public enum VerticalAlign {
	TOP, CENTER, BOTTOM;
}
