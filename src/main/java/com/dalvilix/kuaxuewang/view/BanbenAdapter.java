/*
 * Feeds the version popup's list from the fragment's versionItems JSON array, one row per entry
 * showing its "name". Rows are recycled through a BanbenItemHolder kept in the view's tag. Each
 * bind gives the row a fresh click listener that carries its current position.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

	final class BanbenAdapter extends BaseAdapter {
		final VideoListFragment fragment;
		BanbenAdapter(VideoListFragment f){
			fragment = f;
		}
		public final int getCount() {
			// A null versionItems, as before the first response arrives, counts as zero rows.
			return fragment.versionItems == null?0:fragment.versionItems.size();
		}

		public final Object getItem(int position) {
			return fragment.versionItems.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position,
				View convertView,
				ViewGroup parent) {
			BanbenItemHolder holder;
			if (convertView == null) {
				holder = new BanbenItemHolder(fragment);
				convertView = View.inflate(fragment.context, R.layout.item_pop1_list,null);
				holder.layout = ((RelativeLayout) convertView.findViewById(R.id.rl_item_access));
				holder.nameView = ((TextView) convertView.findViewById(R.id.tv_pop1_name));
				convertView.setTag(holder);
			} else {
				holder = (BanbenItemHolder) convertView.getTag();
			}
			holder.nameView.setText(fragment.versionItems.getJSONObject(position)
					.getString("name"));
			// A new listener on each bind is needed because a recycled row may now stand for
			// another position.
			holder.layout. setOnClickListener(new BanbenItemClickListener(this,position));
			return convertView;
		}
	}
