package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class SubjectClickListener2 implements View.OnClickListener {
	final ErrorBookFragment fragment;
	SubjectClickListener2(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the subject popup below the subject label.
		fragment.uploadImagekemu(fragment.getActivity());
	}
}
