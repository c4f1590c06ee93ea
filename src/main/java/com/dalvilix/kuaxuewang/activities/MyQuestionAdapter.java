/*
 * Backs the list of the user's own questions in MyQuestionActivity, showing each one's ask time,
 * resolved label and content. Row views are cached in a MyQuestionViewHolder stored as the row
 * tag, so recycled rows skip the lookups. The row count comes from the list given to the
 * constructor or setData, while row text comes from activity.wodeQuestions at the same position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

/**
 * 我的提问
 */
public final class MyQuestionAdapter extends BaseAdapter
{
    
    private ArrayList<QuestionInfo> questions;
    private LayoutInflater inflater;

    final MyQuestionActivity activity;

    public MyQuestionAdapter (MyQuestionActivity activity, Context ctx, ArrayList questions)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
        this.questions = questions;
    }
    
    /**
     * The list is kept by reference, not copied. activity.wodeQuestions needs at least this many
     * entries, or getView throws for the extra positions.
     */
    public void setData(ArrayList<QuestionInfo> questions)
    {
        this.questions = questions;
        super.notifyDataSetChanged();
    }

    public int getCount()
    {
        return questions.size();
    }

    public Object getItem(int position)
    {
        return questions.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup group)
    {
        MyQuestionViewHolder holder;
        if (view == null) {
            holder = new MyQuestionViewHolder(activity);
            view = inflater.inflate(R.layout.item_wode_tiwen_list, null);
            holder.itemLayout = (LinearLayout)view.findViewById(R.id.ll_item_all);
            holder.timeView = (TextView) view.findViewById(R.id.tv_wenti_time);
            holder.typeView = (TextView) view.findViewById(R.id.tv_jieda_type);
            holder.contentView = (TextView) view.findViewById(R.id.tv_wode_wenti);
            holder.image = (ImageView) view.findViewById(R.id.iv_wenti_img);
            view.setTag(holder);
        } else {
            // A recycled row hands back the holder made when it was first inflated.
            holder = (MyQuestionViewHolder) view.getTag();
        }
        holder.timeView.setText(activity.wodeQuestions.get(position).getAsk_time());
        String resolve = activity.wodeQuestions.get(position).getResolve();
        // Only "0" and "1" set the label. Any other value keeps the text and color from whatever
        // question this row showed before, and a null value throws.
        if(resolve.equals("0")){
            holder.typeView.setText("未解答");
            holder.typeView.setTextColor(activity.getResources().getColor(R.color.red));
        }else if(resolve.equals("1")){
            holder.typeView.setText("已解答");
            holder.typeView.setTextColor(activity.getResources().getColor(R.color.kuaxue_blue));
        }
        holder.contentView.setText(activity.wodeQuestions.get(position).getContent());
        return view;
    }
}
