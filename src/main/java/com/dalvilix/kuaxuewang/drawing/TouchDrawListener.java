/*
 * Two-method callback interface with no arguments or return values; implementers only receive
 * these notifications.
 */
package com.dalvilix.kuaxuewang.drawing;

/**
 * Told by PadView when a stroke starts and when it has been drawn.
 */
public interface TouchDrawListener {
	void onTouchDown();

	void onHasDraw();
}
