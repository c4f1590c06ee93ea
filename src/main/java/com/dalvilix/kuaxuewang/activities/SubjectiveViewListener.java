/*
 * TouchDrawListener for SubjectiveActivity whose two callbacks have empty bodies, so touch and
 * draw events cause nothing here.
 */
package com.dalvilix.kuaxuewang.activities;

import com.dalvilix.kuaxuewang.drawing.TouchDrawListener;

final class SubjectiveViewListener implements TouchDrawListener {
	final SubjectiveActivity activity;

	SubjectiveViewListener(SubjectiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouchDown() {
	}

	@Override
	public final void onHasDraw() {
	}
}
