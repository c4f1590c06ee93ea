/*
 * Single-method callback; url lets one callback tell which of several requests has finished.
 */
package com.dalvilix.kuaxuewang.ui;

import android.graphics.Bitmap;

/**
 * Receives the picture an ImageLoader loaded, on the main thread; bitmap is null when the load
 * failed.
 */
public interface ImageLoadCallback {
    void onImageLoaded(Bitmap bitmap, String url);
}
