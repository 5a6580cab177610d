/*
 * Wraps a single mutable string, which starts as null.
 */
package com.ixneren.tip;

class TextHolder {
	String text;
}
