/*
 * Backs the classmates' question list in MyQuestionActivity. Each row shows ask time, content,
 * nickname, a resolved or unresolved label, and a picture downloaded into the avatar view.
 * getCount and getItem use the list passed in or given to setData, while getView reads row
 * contents from activity.tongxueQuestions at the same position. The current row's holder is parked
 * in activity.classmateHolder, and ClassmateImageListener reads it when built.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.ui.ImageLoader;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

public final class ClassmateQuestionAdapter extends BaseAdapter
{
    
    private ArrayList<QuestionInfo> questions;
    private LayoutInflater inflater;

    final MyQuestionActivity activity;
    
    /**
     * questions is stored as given, not copied, and only decides the row count and the getItem
     * results.
     */
    public ClassmateQuestionAdapter (MyQuestionActivity activity, Context ctx, ArrayList questions)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
        this.questions = questions;
    }
    
    /**
     * For every row to bind, activity.tongxueQuestions needs at least as many entries as this
     * list, since getView indexes it with each position up to getCount minus one.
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

    public View getView(final int position, View view, ViewGroup group)
    {
        // The holder lives in the activity's classmateHolder field while this row is bound.
        if (view == null) {
            // A new holder is made only for a newly inflated row and is parked in
            // activity.classmateHolder, so the image listener built below picks up this row's
            // avatar.
            activity.classmateHolder = new ClassmateViewHolder(activity);
            view = inflater.inflate(R.layout.item_tongxue_tiwen_list, null);
            activity.classmateHolder.timeView = (TextView) view.findViewById(R.id.tv_wenti_time);
            activity.classmateHolder.typeView = (TextView) view.findViewById(R.id.tv_jieda_type);
            activity.classmateHolder.contentView = (TextView) view.findViewById(R.id.tv_wode_wenti);
            activity.classmateHolder.image = (ImageView) view.findViewById(R.id.iv_wenti_img);
            activity.classmateHolder.nameView = (TextView) view.findViewById(R.id.tv_tongxue_name);
            activity.classmateHolder.avatar = (ImageView) view.findViewById(R.id.iv_tongxue_touxiang);
            view.setTag(activity.classmateHolder);
        } else {
            // A recycled row brings its holder back through the tag, and that holder becomes
            // activity.classmateHolder for this bind.
            activity.classmateHolder = (ClassmateViewHolder) view.getTag();
        }
        activity.classmateHolder.timeView.setText("提问时间："+activity.tongxueQuestions.get(position).getAsk_time());
        activity.classmateHolder.contentView.setText(activity.tongxueQuestions.get(position).getContent());
        activity.classmateHolder.nameView.setText(activity.tongxueQuestions.get(position).getNickname());
        String resolve = activity.tongxueQuestions.get(position).getResolve();
        // Only "0" and "1" set the label; any other value keeps the text and color left by the
        // row's previous question. A null resolve throws here, outside the try.
        if(resolve.equals("0")){
            activity.classmateHolder.typeView.setText("未解答");
            activity.classmateHolder.typeView.setTextColor(activity.getResources().getColor(R.color.red));
        }else if(resolve.equals("1")){
            activity.classmateHolder.typeView.setText("已解答");
            activity.classmateHolder.typeView.setTextColor(activity.getResources().getColor(R.color.kuaxue_blue));
        }
        try{
            // The address is built from the question's pic field joined to AppConfig.baseUrl, and
            // the picture is then loaded into the avatar view.
            final String pic = AppConfig.baseUrl+activity.tongxueQuestions.get(position).getPic();
            // Each bind creates its own loader, with file caching under the app cache directory.
            ImageLoader imgLoader = new ImageLoader(activity.getApplicationContext());
            imgLoader.setCache2File(true);
            imgLoader.setCachedDir(activity.getApplicationContext().getCacheDir().getAbsolutePath());
            // The callback keeps this row's avatar view, which remembers the address it now waits
            // for, so the image lands on the row that asked and not on a row recycled since.
            activity.classmateHolder.avatar.setTag(pic);
            imgLoader.downloadImage(pic, true, new ClassmateImageListener(this));
        }catch(Exception e){
            e.printStackTrace();
            // A failure while setting up the loader only shows a toast; the row's text is already
            // filled and the view is still returned.
            Toast.makeText(activity.context, "图片加载不正确", Toast.LENGTH_SHORT).show();
        }
       
        return view;
    }
}
