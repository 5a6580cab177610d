package com.ixneren.common.android;

/**
 * A listener that is notified when a cell's selection state changes.
 */
public interface CellStateListener {
	/**
	 * A cell was toggled.
	 * @param position
	 * @param selected
	 */
	public void onCellToggled(CellPosition position, boolean selected);
}
