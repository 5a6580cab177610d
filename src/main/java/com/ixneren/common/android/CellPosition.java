/*
 * Row and column pair that identifies a grid cell for the cell listeners.
 */
package com.ixneren.common.android;

public class CellPosition
{
	int row;
	int column;
}
