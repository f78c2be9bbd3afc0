/*
 * LRU cache of bitmaps keyed by string, bounded by bitmap byte size from BitmapSizes rather than
 * by entry count.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import app.graphics.BitmapSizes;

import app.support2.AppUtil;

public class BitmapCache {

    // max 15% of memory allowance
    private static final int defaultPercent = 15;
    public final LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // memory allowance for bitmap cache
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: a 256 MiB heap gives 15% = 38.4 MiB, which is above the cap, so the limit
        // becomes 8 MiB. Only heaps under about 53 MiB get a smaller limit.
        int allowance = Math.round(maxMemory * (defaultPercent / 100f));
        // capped at 8 MiB
        if (allowance >= 8388608) {
            allowance = 8388608;
        }
        cache = new LruCache<String, Bitmap>(allowance) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                return BitmapSizes.sizeOf(value);
            }
        };
    }

    public Bitmap getBitmap(String key) {
        // Every lookup is logged, hit or miss, and a miss returns null.
        AppUtil.logVerbose("Helpshift_BtmpLruCache", "Bitmap loaded from cache with key: " + key, null, null);
        return cache.get(key);
    }
}
