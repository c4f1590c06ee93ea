/*
 * On click, collapses the answer sheet panel: the top bar becomes visible while the small and
 * lower layouts are set to GONE and take no space.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkHidePanelListener implements View.OnClickListener {
	final LineWorkActivity activity;

	LineWorkHidePanelListener(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		activity.datikaTopLayout.setVisibility(View.VISIBLE);
		activity.datikaSmallLayout.setVisibility(View.GONE);
		activity.datikaLowerLayout.setVisibility(View.GONE);
	}
}
