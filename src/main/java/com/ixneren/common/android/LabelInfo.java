/*
 * Public holder for a label's text, radius and x/y offsets.
 */
package com.ixneren.common.android;

public class LabelInfo {
    public String label;
    public int radius;
    public int xOffset;
    public int yOffset;
}
