/*
 * Builds the grade-selection PopupWindow for MyQuestionActivity. It inflates the popup layout,
 * wires the activity's gradeListView to a new GradeAdapter, and sets size, focus, animation and a
 * transparent background. The list view and adapter are stored on the activity, so each new popup
 * replaces those from the previous build.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wjl.daoxuewang.R;

/**
 * Popup holding the grade list. Building it also attaches a new GradeAdapter to the activity's
 * gradeListView.
 */
final class MyQuestionGradePopupWindow extends PopupWindow
{

    public MyQuestionGradePopupWindow(MyQuestionActivity myQuestionActivity, final Activity context, View.OnClickListener cancelListener)
    {
        super(context);
        this.activity = myQuestionActivity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the popup's size is set further down instead.
        contentView = inflater.inflate(R.layout.activity1_popwinnianji, null);

        
        @SuppressWarnings("deprecation")
        int screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        @SuppressWarnings("deprecation")
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        
        activity.gradeListView = ((ListView)contentView.findViewById(R.id.lv_popwinnianji));
        activity.gradeListAdapter = new GradeAdapter(activity);
        // GradeAdapter gets the activity, and its row listeners reach gradeArray, classId,
        // gradeText and gradePopup through adapter.activity.
        activity.gradeListView.setAdapter(activity.gradeListAdapter);
        
        setContentView(contentView);

        // The width is a fixed 200 pixels, and the height follows the list content.
        setWidth(200);
        setHeight(LayoutParams.WRAP_CONTENT);

        // Focusable so the back key reaches the popup. Together with the background drawable set
        // below, a touch outside dismisses it.
        setFocusable(true);
        
        // R.style.mystyle supplies the popup's enter and exit animations.
        setAnimationStyle(R.style.mystyle);
        
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The content view consumes every touch on itself.
        contentView.setOnTouchListener(new MyQuestionGradePopupTouchListener(this));

    }

    private View contentView;

    final MyQuestionActivity activity;
}
