/*
 * Does the reverse of the hide listener: hides the top bar and makes the small and lower answer
 * sheet layouts visible, expanding the panel.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkShowPanelListener implements View.OnClickListener {
	final LineWorkActivity activity;

	LineWorkShowPanelListener(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.datikaTopLayout.setVisibility(View.GONE);
		activity.datikaSmallLayout.setVisibility(View.VISIBLE);
		activity.datikaLowerLayout.setVisibility(View.VISIBLE);
	}
}
