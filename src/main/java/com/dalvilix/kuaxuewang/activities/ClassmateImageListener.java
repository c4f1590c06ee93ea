package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/**
 * Sets a loaded picture on the avatar of the holder the activity's photoPicker points to at that
 * moment. A null bitmap is ignored.
 */
final class ClassmateImageListener
    implements ImageLoadCallback
{

    public final void onImageLoaded(Bitmap bitmap, String string)
    {
        if(bitmap!=null){
            adapter.activity.photoPicker.avatar.setImageBitmap(bitmap);
        }
    }
    
    ClassmateImageListener(ClassmateQuestionAdapter questionAdapter)
    {
        adapter = questionAdapter;
    }

    final ClassmateQuestionAdapter adapter;
}
