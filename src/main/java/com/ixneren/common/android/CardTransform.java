/*
 * Holds one card's rotation, scale and vertical offset, which its owning SlideAnimation writes.
 */
package com.ixneren.common.android;

class CardTransform {
	float rotation;
	float scale;
	float translateY;
	final SlideAnimation animation;

	CardTransform(SlideAnimation animation) {
		this.animation = animation;
	}
}
