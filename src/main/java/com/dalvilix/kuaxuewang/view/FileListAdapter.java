/*
 * Adapter that shows the fragment's QuestionInfo list as rows of name, add time, size and a
 * file-type icon. It recycles row views through a ViewHolder stored as each view's tag. Counts and
 * item lookups use its own items list, while getView reads rows from the fragment's contentItems
 * and writes the current doc path and extension into shared fragment fields. Each row's download
 * image gets an OpenDocumentClickListener bound to that row's position.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wjl.daoxuewang.R;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;

import java.util.ArrayList;

public final class FileListAdapter extends BaseAdapter {
    final DocumentListFragment fragment;
    private LayoutInflater inflater;
    /**
     * ContentResponseHandler passes the fragment's contentItems here, so getCount and getView see
     * the same list.
     */
    private ArrayList<QuestionInfo> items;

    public FileListAdapter(DocumentListFragment fragment, Context context, ArrayList items) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids do not stay stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh row, because a recycled
        // convertView already carries its ViewHolder as its tag.
        if (convertView == null) {
            holder = new ViewHolder(fragment);
            itemView = inflater.inflate(R.layout.item_all_content_list, null);
            holder.titleView = ((TextView) itemView.findViewById(R.id.tv_file_name));
            holder.subtitleView = ((TextView) itemView.findViewById(R.id.tv_file_time));
            holder.infoView = ((TextView) itemView.findViewById(R.id.tv_file_size));
            holder.iconView = ((ImageView) itemView.findViewById(R.id.iv_file_img));
            holder.thumbView = ((ImageView) itemView.findViewById(R.id.iv_down_file));
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // drop the first character of the stored path, then take the lower-case extension
        fragment.docPath = fragment.contentItems.get(position).getDoc();
        fragment.docPath = fragment.docPath.substring(1, fragment.docPath.length());
        fragment.fileExt = fragment.docPath.substring(1 + fragment.docPath.lastIndexOf("."), fragment.docPath.length()).toLowerCase();
        // Matching is exact after lower-casing: doc, ppt, pptx and pdf each pick an icon; any
        // other type clears the icon a recycled row may still show.
        if (fragment.fileExt.equals("doc")) {
            holder.iconView.setBackgroundResource(R.drawable.preview_doc_icon);
        } else if (fragment.fileExt.equals("ppt") | fragment.fileExt.equals("pptx")) {
            holder.iconView.setBackgroundResource(R.drawable.preview_ppt_icon);
        } else {
            if (fragment.fileExt.equals("pdf")) {
                holder.iconView.setBackgroundResource(R.drawable.preview_pdf_icon);
            } else {
                holder.iconView.setBackgroundResource(0);
            }
        }
        holder.titleView.setText(fragment.contentItems.get(position).getName());
        holder.subtitleView.setText(fragment.contentItems.get(position).getAddtime());
        holder.infoView.setText(fragment.contentItems.get(position).getSize());
        // A new listener is made on every bind so that a tap targets this row's position, not the
        // one a recycled view held before.
        holder.thumbView.setOnClickListener(new OpenDocumentClickListener(this, position));
        return itemView;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so the ListView re-queries the count
     * and redraws its rows.
     */
    public final void setData(ArrayList<QuestionInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
