package com.ixneren.common.android;

import android.content.pm.ResolveInfo;

/**
 * One row of the chooser: a resolved activity (SYSTEM_ACTION) or an app entry (ITEM_SELECTION).
 */
class ChooserItem {
	private final ItemType type;
	private ResolveInfo resolveInfo;
	private ItemConfig config;

	ChooserItem(ResolveInfo resolveInfo) {
		type = ItemType.SYSTEM_ACTION;
		this.resolveInfo = resolveInfo;
	}

	ChooserItem(ItemConfig config) {
		type = ItemType.ITEM_SELECTION;
		this.config = config;
	}

	ItemType getType() {
		return type;
	}

	ResolveInfo getResolveInfo() {
		return resolveInfo;
	}

	ItemConfig getConfig() {
		return config;
	}
}
