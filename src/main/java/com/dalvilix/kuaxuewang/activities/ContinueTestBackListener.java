/*
 * Finishes the activity it was built with on each click of the view it is attached to.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class ContinueTestBackListener implements View.OnClickListener {
	
	final JiXuCeShiActivity activity;

	ContinueTestBackListener(JiXuCeShiActivity jixuceshiactivity) {
		super();
		activity = jixuceshiactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
