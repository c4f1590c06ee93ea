package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/**
 * Sets a loaded picture on the avatar of the row that asked for it, if that row still waits for
 * this address. A null bitmap is ignored.
 */
final class ClassmateImageListener
    implements ImageLoadCallback
{

    public final void onImageLoaded(Bitmap bitmap, String url)
    {
        if(bitmap!=null && url.equals(avatar.getTag())){
            avatar.setImageBitmap(bitmap);
        }
    }
    
    ClassmateImageListener(ClassmateQuestionAdapter questionAdapter)
    {
        adapter = questionAdapter;
        avatar = questionAdapter.activity.classmateHolder.avatar;
    }

    final ClassmateQuestionAdapter adapter;
    final ImageView avatar;
}
