/*
 * Pull-to-refresh step for the user's own questions. It sets the header's completion text to the
 * current time in a Chinese date pattern, empties wodeQuestions and reloads from page 1. The list
 * is cleared first because the page handler appends.
 */
package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MyQuestionHeaderRefreshTask implements Runnable
{
    final MyQuestionActivity activity;

    MyQuestionHeaderRefreshTask(MyQuestionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.pageTitle = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date());
        this.activity.wodeRefreshView.onHeaderRefreshComplete(this.activity.pageTitle);
        this.activity.wodeQuestions.clear();
        this.activity.pageIndex = 1;
        this.activity.loadWodeQuestions();
    }
}
