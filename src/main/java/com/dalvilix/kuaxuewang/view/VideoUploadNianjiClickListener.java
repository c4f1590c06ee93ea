/*
 * Forwards a click on its view to the fragment's uploadImagenianji, passing whatever activity the
 * fragment has at that moment. The fragment is fixed when the listener is built.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

	/**
	 * 上传图片点击事件
	 * 
	 */
	final class VideoUploadNianjiClickListener implements View.OnClickListener{
		final VideoListFragment fragment;
		VideoUploadNianjiClickListener(VideoListFragment f){
			fragment = f;
		}
		/**
		 * Passes the hosting activity, which is null while the fragment is detached.
		 */
		public final void onClick(View view) {
			fragment.uploadImagenianji(fragment.getActivity());
		}
	};
