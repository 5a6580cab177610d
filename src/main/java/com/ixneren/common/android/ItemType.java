package com.ixneren.common.android;

/**
 * SYSTEM_ACTION rows are activities that answer the share intent; ITEM_SELECTION rows are the
 * app's own entries.
 */
enum ItemType {
	SYSTEM_ACTION, ITEM_SELECTION;
}
