/*
 * List adapter for the message list. getCount and getItem use the list given to the constructor or
 * setData, while getView reads row text from activity.messages. MessageHandler passes
 * activity.messages to setData, which keeps both on the same list. Rows reuse a MessageViewHolder
 * stored as the view's tag.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {
	final MessageActivity activity;
	private ArrayList<QuestionInfo> data;
	private LayoutInflater inflater;

	public MessageAdapter(MessageActivity activity, Context context,
			ArrayList<QuestionInfo> dataSet) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		data = dataSet;
	}

	public final int getCount() {
		return data.size();
	}

	public final Object getItem(int position) {
		return data.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder vh = null;

		// Only a new row inflates the layout and looks up its three views; a recycled row gets its
		// holder back from the tag, which saves the findViewById calls.
		if (convertView == null) {
			vh = new MessageViewHolder(activity);

			convertView = inflater.inflate(R.layout.message_list_item, null);

			vh.titleView = (TextView) convertView
					.findViewById(R.id.tv_msglist_title);
			vh.timeView = (TextView) convertView
					.findViewById(R.id.tv_msglist_time);
			vh.iconView = (ImageView) convertView.findViewById(R.id.iv_first);

			convertView.setTag(vh);
		} else {
			vh = (MessageViewHolder) convertView.getTag();
		}

		vh.titleView.setText(activity.messages.get(position).getContent());
		vh.timeView.setText(activity.messages.get(position).getSendtime());
		// A "bread" value of "0" shows the icon, and "1" hides it while keeping its space. Any
		// other value leaves the visibility the recycled view already had.
		if (activity.messages.get(position).getBread().equals("0")) {
			vh.iconView.setVisibility(View.VISIBLE);
		} else if (activity.messages.get(position).getBread().equals("1")) {
			vh.iconView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public final void setData(ArrayList<QuestionInfo> list) {
		data = list;
	}
}
