/*
 * Pull-down refresh for the tongxue list of MyQuestionActivity. It stamps the current time as the
 * header's refresh label, empties the list and reloads it from page 1.
 */
package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ClassmateQuestionHeaderRefreshTask implements Runnable
{
    final MyQuestionActivity activity;

    ClassmateQuestionHeaderRefreshTask(MyQuestionActivity paramMyQuestionActivity)
    {
        this.activity = paramMyQuestionActivity;
    }

    /**
     * Same as the wode refresh but for the tongxue list. pageIndex is shared by both lists, so
     * either refresh resets it to 1.
     */
    @Override
    public final void run()
    {
        this.activity.pageTitle = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date());
        this.activity.tongxueRefreshView.onHeaderRefreshComplete(this.activity.pageTitle);
        // The list is cleared before loading, so the reload starts empty instead of appending to
        // the old rows.
        this.activity.tongxueQuestions.clear();
        this.activity.pageIndex = 1;
        this.activity.loadTongxueQuestions();
    }
}
