/*
 * Backs the homework grid. Each row shows a subject icon and name. Unless its condition is "暂无作业",
 * a row also shows the time range, the finished and unfinished counts and a start or continue
 * button. Rows are recycled through a HomeworkViewHolder kept in the view's tag. getCount reads
 * the adapter's own list, while getView and the click listeners read fragment.homeworkList by
 * position, so both must be the same list; the fragment's constructor call and HomeworkHandler's
 * setData both pass that list.
 */
package com.dalvilix.kuaxuewang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.ui.HomeworkItem;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

@SuppressLint("ViewHolder") public final class HomeworkAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HomeworkItem> homeworks;
    final HomeworkFragment fragment;

    /**
     * The list is kept by reference, not copied, so items added to it later appear after
     * notifyDataSetChanged.
     */
    public HomeworkAdapter(HomeworkFragment fragment, Context context, ArrayList homeworks) {

        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.homeworks = homeworks;

    }

    public int getCount() {

        return homeworks.size();
    }

    public Object getItem(int position) {
        return this.homeworks.get(position);
    }

    /**
     * Ids are just positions, so they shift whenever the list is cleared or reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup group) {

        HomeworkViewHolder viewHolder = null;

        // A new row inflates the layout once and caches its child views. A recycled row takes the
        // holder from its tag, and every field below is reset because the row may still show
        // another item's state.
        if (view == null) {
            viewHolder = new HomeworkViewHolder(fragment);
            view = this.inflater.inflate(R.layout.homework_item, null);
            viewHolder.icon = (ImageView) view
                    .findViewById(R.id.img_hw_kemu);
            viewHolder.subjectText = (TextView) view
                    .findViewById(R.id.tv_hw_kemu);
            viewHolder.teacherText = (TextView) view
                    .findViewById(R.id.tv_hw_teacher);
            viewHolder.timeText = (TextView) view
                    .findViewById(R.id.tv_hw_time);
            viewHolder.finishedText = (TextView) view
                    .findViewById(R.id.tv_hw_over);
            viewHolder.unfinishedText = (TextView) view
                    .findViewById(R.id.tv_hw_noover);
            viewHolder.actionButton = (Button) view
                    .findViewById(R.id.btn_hw_work);
            // The original background is saved so that a row greyed out for "暂无作业" gets it back
            // when it is reused for another item.
            viewHolder.buttonBackground = viewHolder.actionButton.getBackground();
            viewHolder.progressLayout = (RelativeLayout) view
                    .findViewById(R.id.ly_hw_jindu);
            view.setTag(viewHolder);
        } else {

            viewHolder = (HomeworkViewHolder) view.getTag();
        }

        // The subject name picks one of nine icons by exact string match; any other name falls
        // back to the logo, and getTeatype must not return null.
        if (fragment.homeworkList.get(position).getTeatype().equals("语文")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_yuwen));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("数学")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_shuxue));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("英语")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_yingyu));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("物理")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_wuli));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("化学")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_huaxue));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("生物")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_shengwu));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("政治")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_zhengzhi));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("历史")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_lishi));
        } else if (fragment.homeworkList.get(position).getTeatype().equals("地理")) {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.work_dili));
        } else {
            viewHolder.icon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.logo));
        }
        viewHolder.subjectText.setText(fragment.homeworkList
                .get(position).getTeatype());
        // getCondition drives the button. "暂无作业" greys it out, makes it unclickable, and hides the
        // progress and time views. "开始做作业" and "继续做作业" attach a listener that opens
        // DoHomeWorkActivity. Any other value fills in time and counts but leaves the button text
        // and listener untouched. A recycled grey row gets its button, progress and time back.
        String type = fragment.homeworkList.get(position).getCondition();

        if (!type.equals("暂无作业")) {
            viewHolder.actionButton.setBackgroundDrawable(viewHolder.buttonBackground);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.VISIBLE);
            if (type.equals("开始做作业")) {

                viewHolder.actionButton.setText("开始作业");
                // setOnClickListener also makes the button clickable again after a grey row turned
                // that off; each listener captures this position and condition.
                viewHolder.actionButton
                        .setOnClickListener(new HomeworkStartListener(this, position, type));
            } else if (type.equals("继续做作业")) {
                viewHolder.actionButton.setText("继续作业");
                viewHolder.actionButton
                        .setOnClickListener(new HomeworkContinueListener(this, position, type));
            }

            // Start and end are joined with "--", so 08:00 and 09:00 give "作业时间:08:00--09:00".
            viewHolder.timeText.setText("作业时间:" + fragment.homeworkList
                    .get(position).getStart_time() + "--" + fragment.homeworkList
                    .get(position).getEnd_time());
            viewHolder.finishedText.setText("已完成:"
                    + fragment.homeworkList.get(
                    position).getFinish());
            viewHolder.unfinishedText.setText("未完成:"
                    + fragment.homeworkList.get(
                    position).getUnfinished());
        } else {
            viewHolder.actionButton.setText("暂无作业");
            viewHolder.actionButton.setBackgroundColor(fragment.getResources()
                    .getColor(R.color.gray));
            // The listener is removed and clickable turned off, so taps neither open an activity
            // nor show press feedback.
            viewHolder.actionButton.setOnClickListener(null);
            viewHolder.actionButton.setClickable(false);
            // INVISIBLE rather than GONE keeps these views' space in the layout, so an empty row
            // stays the same shape as a row with homework.
            viewHolder.progressLayout.setVisibility(View.INVISIBLE);
            viewHolder.timeText.setVisibility(View.INVISIBLE);

        }
        return view;

    }

    /**
     * Swaps in the given list by reference and rebinds all rows.
     */
    public void setData(ArrayList<HomeworkItem> mHomeworkList) {
        this.homeworks = mHomeworkList;
        this.notifyDataSetChanged();

    }

}
