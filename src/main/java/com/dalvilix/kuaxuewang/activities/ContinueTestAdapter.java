/*
 * Binds a list of KnowledgeItem rows into views from the jixuceshi layout, each showing an item
 * name and a button that opens the test for that row. The holder is built once per inflated view
 * and kept in its tag. setData swaps the list and refreshes the view.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.ui.KnowledgeItem;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

public final class ContinueTestAdapter extends BaseAdapter {
	
	final JiXuCeShiActivity activity;

	public ContinueTestAdapter(JiXuCeShiActivity jixuceshiactivity, Context context,
			ArrayList arraylist) {
		super();
		activity = jixuceshiactivity;
		inflater = LayoutInflater.from(context);
		items = arraylist;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(final int position, View view, ViewGroup viewgroup) {
		ContinueTestViewHolder holder = null;
		if (view == null) {
			holder = new ContinueTestViewHolder(activity);
			view = inflater.inflate(R.layout.jixuceshi, null);
			holder.titleView = (TextView) view
					.findViewById(R.id.tv_jixu_name);
			holder.optionButton = (Button) view
					.findViewById(R.id.btn_jixu_ceshi);
			view.setTag(holder);
		} else {
			holder = (ContinueTestViewHolder) view.getTag();
		}
		// The title comes from the activity's items list, not the items field; the handler passes
		// that same list into both, so the positions match.
		holder.titleView.setText((activity.items.get(position)
				.getName()));
		// A new listener is set on every bind, so a recycled row opens the item at its current
		// position.
		holder.optionButton.setOnClickListener(new StartDoTestClickListener(this, position));
		return view;
	}
	
	public final void setData(ArrayList<KnowledgeItem> arraylist) {
		items = arraylist;
		notifyDataSetChanged();
	}

	private ArrayList<KnowledgeItem> items;
	private LayoutInflater inflater;

}
