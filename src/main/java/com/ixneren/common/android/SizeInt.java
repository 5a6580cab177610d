/*
 * Mutable integer width and height pair.
 */
package com.ixneren.common.android;

public class SizeInt {
	int width;
	int height;
}
