/*
 * Adapts chooser rows to the platform's one-line list layout, replacing the superclass's default
 * row text with a label chosen by the row's type.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per item: the resolved activity's label, or the item's label.
 */
class ChooserAdapter extends ArrayAdapter<ChooserItem> {

	ChooserAdapter(Context context, List<ChooserItem> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_1, whose root is a TextView, so the
		// cast holds.
		TextView view = (TextView) super.getView(position, convertView, parent);
		ChooserItem item = getItem(position);
		if (item.getType() == ItemType.SYSTEM_ACTION) {
			// The label comes from the package manager, so it follows whatever that activity
			// declares.
			view.setText(item.getResolveInfo().loadLabel(getContext().getPackageManager()));
		} else {
			view.setText(item.getConfig().label);
		}
		return view;
	}
}
