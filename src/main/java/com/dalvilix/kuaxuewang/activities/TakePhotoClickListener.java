/*
 * Starts the camera app and asks it to save the photo to a file made by
 * MyQuestionActivity.createImageFile. The result returns to the activity with request code 0. If
 * the file cannot be created, the IOException is only printed and the camera is not started.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

/**
 * 调用图片拍照
 */
final class TakePhotoClickListener implements View.OnClickListener {
    final MyQuestionActivity activity;

    TakePhotoClickListener(MyQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MyQuestionActivity.createImageFile(this.activity)));
            this.activity.startActivityForResult(intent, 0);
            return;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
