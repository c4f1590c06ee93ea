package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/**
 * Sets a loaded answer picture on the activity's current detailImage. A null bitmap is ignored.
 */
final class ReplyImageListener
    implements ImageLoadCallback
{

    public final void onImageLoaded(Bitmap bitmap, String string)
    {
        if(bitmap!=null){
            handler.activity.detailImage.setImageBitmap(bitmap);
        }
    }
    
    ReplyImageListener(QuestionDetailHandler handler2)
    {
        handler = handler2;
    }

    final QuestionDetailHandler handler;
}
