package com.ixneren.common.android;

/**
 * Holds the id of the view that shows the title.
 *
 */
public class TitleBinding {
	/**
	 * View id that TitleHelper looks up with findViewById to show the title.
	 */
	int viewId;
}
