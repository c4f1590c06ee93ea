package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/**
 * Sets a loaded answer picture on the detailImage of the row that asked for it. A null bitmap is ignored.
 */
final class ReplyImageListener
    implements ImageLoadCallback
{

    public final void onImageLoaded(Bitmap bitmap, String string)
    {
        if(bitmap!=null){
            detailImage.setImageBitmap(bitmap);
        }
    }
    
    ReplyImageListener(QuestionDetailHandler handler)
    {
        this.handler = handler;
        detailImage = handler.activity.detailImage;
    }

    final QuestionDetailHandler handler;
    final ImageView detailImage;
}
