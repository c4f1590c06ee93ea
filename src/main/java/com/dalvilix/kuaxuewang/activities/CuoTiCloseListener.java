/*
 * Click listener that finishes the ZaiXianCuoTiBenActivity it holds, so any tap on the view it is
 * attached to closes that screen.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class CuoTiCloseListener implements View.OnClickListener {
	final ZaiXianCuoTiBenActivity activity;

	CuoTiCloseListener(ZaiXianCuoTiBenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
