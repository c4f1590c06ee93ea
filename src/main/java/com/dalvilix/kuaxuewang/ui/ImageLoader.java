/*
 * Each downloadImage call starts its own thread that runs loadBitmap and posts the result back
 * through a Handler on the main looper. loadBitmap checks the shared memory cache first. Then it
 * reads the cache file if file caching is on, or otherwise fetches the picture over HTTP with 10 s
 * connect and 20 s read timeouts. Decoded network bytes are written to the cache folder, and on
 * request the bitmap is kept in memory. setCache2File and setCachedDir must be called before
 * downloadImage for the file cache to take part.
 */
package com.dalvilix.kuaxuewang.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.dalvilix.kuaxuewang.dialog.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture by URL on a worker thread, from memory, from the cache folder or from the
 * network, and passes it to the callback on the main thread. Any failure gives a null bitmap.
 */
public class ImageLoader {
    /**
     * Shared by all loaders, because callers make a new loader for every picture.
     */
    private static final BitmapCache memoryCache = new BitmapCache();
    private Handler handler;
    /**
     * False by default, so a new loader neither reads nor writes cache files.
     */
    private boolean cache2File;
    private String cachedDir;

    public ImageLoader(Context context) {
        // The handler is bound to the main looper, so callbacks run on the UI thread whichever
        // thread built the loader. context must be non-null here.
        this.handler = new Handler(context.getMainLooper());
    }

    public void setCache2File(boolean cache2File) {
        this.cache2File = cache2File;
    }

    public void setCachedDir(String cachedDir) {
        this.cachedDir = cachedDir;
    }

    /**
     * Returns at once; cache2Memory keeps the picture in the shared memory cache as well.
     */
    public void downloadImage(final String url, final boolean cache2Memory, final ImageLoadCallback callback) {
        // One new thread per request, with no pool or limit on how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url, cache2Memory);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(bitmap, url);
                    }
                });
            }
        }).start();
    }

    private Bitmap loadBitmap(String url, boolean cache2Memory) {
        // A memory hit is returned even when this call passed cache2Memory false, since the cache
        // is shared by all loaders.
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // The file name is the URL with every character outside letters, digits and dots
            // replaced.
            File file = new File(cachedDir, url.replaceAll("[^A-Za-z0-9.]", "_"));
            byte[] data;
            // The file is read only when cache2File is true; otherwise the network is used even if
            // a cached copy exists.
            if (cache2File && file.exists()) {
                data = StreamUtils.readInputStream(new FileInputStream(file));
            } else {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setConnectTimeout(10 * 1000);
                con.setReadTimeout(20 * 1000);
                try {
                    data = StreamUtils.readInputStream(con.getInputStream());
                } finally {
                    con.disconnect();
                }
            }
            // decodeByteArray returns null for bytes it cannot decode, which flows out as a null
            // bitmap without an exception.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Only bytes that decoded are written. The exists check skips rewriting data that was
            // just read from the file.
            if (bitmap != null && cache2File && !file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            }
        } catch (Exception e) {
            // Any I/O, URL or HTTP failure gives null, and nothing is cached in that case.
            e.printStackTrace();
            return null;
        }
        // This step runs after the file step, so a bitmap read from the cache file also enters
        // memory when cache2Memory is true.
        if (bitmap != null && cache2Memory) {
            memoryCache.put(url, bitmap);
        }
        return bitmap;
    }
}
