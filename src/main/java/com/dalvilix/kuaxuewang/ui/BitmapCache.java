/*
 * Keeps bitmaps under string keys behind soft references, so the garbage collector may reclaim an
 * image under memory pressure, and get then returns null just as for an absent key.
 */
package com.dalvilix.kuaxuewang.ui;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache {
    /**
     * The synchronized wrapper makes each single map call atomic across threads.
     */
    private Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    public final void clear() {
        this.bitmaps.clear();
    }

    public final Bitmap get(String key) {
        if (!this.bitmaps.containsKey(key))
            return null;
        return this.bitmaps.get(key).get();
    }

    public final void put(String key, Bitmap bitmap) {
        this.bitmaps.put(key, new SoftReference<>(bitmap));
    }
}
