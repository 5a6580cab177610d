package com.ixneren.common.android;

import android.content.Intent;

/**
 * An entry the app puts beside the system's share targets; a tap starts intent as it is.
 */
public class ItemConfig {
	public String label;
	public Intent intent;
}
