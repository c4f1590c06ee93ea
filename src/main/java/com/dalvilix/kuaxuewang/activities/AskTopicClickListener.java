/*
 * Opens the question list screen for one topic chosen in the homework list. It carries the subject
 * id, grade id and that row's topic. The position is fixed when the listener is built, so each row
 * needs its own instance.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class AskTopicClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Opens MyQuestionActivity for the chosen topic, passing km_id, grade_id and type "1". The
     * position must exist in choiceItems.
     */
    public final void onClick(View view)
    {
        Intent intent = new Intent(parent.activity, MyQuestionActivity.class);
        intent.putExtra("id", parent.activity.km_id);
        intent.putExtra("nianjiId", parent.activity.grade_id);
        // type is sent as the String "1", so the receiving screen must read it as a string extra.
        intent.putExtra("type", "1");
        intent.putExtra("topic",parent.activity.choiceItems.get(position).getTopic());
        parent.activity.startActivity(intent);
    }

    
    AskTopicClickListener(DoHomeWorkLoadHandler handler, int position)
    {
        parent = handler;
        this.position = position;
    }
    
    private final int position;
    final DoHomeWorkLoadHandler parent;
}
