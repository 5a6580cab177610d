/*
 * Runnable that swaps a new item list into a CoverFlowView. It recomputes offsets, selects the
 * item that matches the given key and starts a 500 ms fade-in.
 */
package com.ixneren.common.android;

import java.util.ArrayList;

class CoverFlowLoader implements Runnable {
	private final ArrayList items;
	final CoverFlowView view;
	private final String selectedKey;

	CoverFlowLoader(CoverFlowView v, ArrayList items,
			String selectedKey) {
		this.view = v;
		this.items = items;
		this.selectedKey = selectedKey;
	}

	@Override
	public void run() {
		// Animations are stopped first, so none keeps running against the old list.
		view.stopAnimations();
		view.items = items;
		
		view.showCenteredCard = false;

		view.computeOffsets();

		int selectedIndex = view.findIndex(selectedKey);
		view.setSelection(selectedIndex, true, false);
		view.scrollOffset = 0;

		view.startFadeIn(500);
	}
}
