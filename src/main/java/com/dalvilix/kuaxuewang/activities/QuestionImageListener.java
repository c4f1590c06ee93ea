/*
 * Puts the downloaded question picture into the activity's questionImage, reading that field when
 * the callback fires. A null bitmap leaves the view unchanged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

final class QuestionImageListener
    implements ImageLoadCallback
{

    public final void onImageLoaded(Bitmap bitmap, String string)
    {
        if(bitmap!=null){
        	handler.activity.questionImage.setImageBitmap(bitmap);
        }
    }
    
    QuestionImageListener(QuestionDetailHandler handler)
    {
        this.handler = handler;
    }

    final QuestionDetailHandler handler;
}
