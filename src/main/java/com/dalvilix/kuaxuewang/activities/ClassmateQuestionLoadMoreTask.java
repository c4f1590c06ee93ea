/*
 * Pull-up step for the tongxue list of MyQuestionActivity. It closes the footer spinner and calls
 * loadTongxueQuestions after moving pageIndex on by one.
 */
package com.dalvilix.kuaxuewang.activities;

/**
 * 上拉加载更多
 *
 */
final class ClassmateQuestionLoadMoreTask implements Runnable
{
    final MyQuestionActivity activity;

    ClassmateQuestionLoadMoreTask(MyQuestionActivity paramMyQuestionActivity)
    {
        this.activity = paramMyQuestionActivity;
    }

    /**
     * Ends the footer spinner, then advances pageIndex by one before loading the tongxue list
     * again.
     */
    @Override
    public final void run()
    {
        this.activity.tongxueRefreshView.onFooterRefreshComplete();
        // Unlike the header refresh, the list is not cleared here; from page 1 this gives 2.
        this.activity.pageIndex = 1 + this.activity.pageIndex;
        this.activity.loadTongxueQuestions();
    }
}
