/*
 * Touch listener for the grade popup's content view. It swallows every touch, so none passes
 * through to the views beneath.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.MotionEvent;
import android.view.View;

final class MyQuestionGradePopupTouchListener implements View.OnTouchListener
{
    MyQuestionGradePopupTouchListener(MyQuestionGradePopupWindow popupWindow)
    {
    	this.popup = popupWindow;
        this.address = "http:oinnd";
    }

    /**
     * Always returns true, so touches on the popup content are consumed and go no further.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        return true;
    }

    private String address;
    final MyQuestionGradePopupWindow popup;
    
}
