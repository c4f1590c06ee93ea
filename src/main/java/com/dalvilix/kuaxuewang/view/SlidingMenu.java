/*
 * Lays out a left menu and a centre view as children of one RelativeLayout, and toggles between
 * them by showing the menu and shifting the centre view sideways. setLeftView must come before
 * setCenterView so the centre view is drawn over the menu, and both must come before showLeftView.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the left menu under the centre view. showLeftView opens the menu by moving the centre view
 * right by the menu's width, and shuts it again on the next call.
 */
public class SlidingMenu extends RelativeLayout {
	private View leftView;
	private View centerView;
	/**
	 * Starts false, matching the hidden menu, and every showLeftView call flips it.
	 */
	private boolean leftShown;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The menu takes a quarter of the screen's width and starts hidden.
	 */
	public void setLeftView(View view) {
		leftView = view;
		leftView.setVisibility(View.INVISIBLE);
		// On a screen 1080 pixels wide this gives a menu 270 pixels wide, which is also how far
		// the centre view moves.
		addView(leftView, new LayoutParams(getResources().getDisplayMetrics().widthPixels / 4,
				LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void showLeftView() {
		leftShown = !leftShown;
		leftView.setVisibility(leftShown ? View.VISIBLE : View.INVISIBLE);
		centerView.setTranslationX(leftShown ? leftView.getLayoutParams().width : 0);
	}
}
