package com.ixneren.common.android;

/**
 * A listener that is notified when a new cell is selected.
 */
public interface CellListener {
	/**
	 * A cell was selected.
	 * @param position
	 */
	public void onCellSelected(CellPosition position);
}
