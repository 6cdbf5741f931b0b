package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

/**
 * Implementations cache bitmaps keyed by memory cache key.
 */
public interface BitmapCacheSink {
    MemoryCache.Value get(MemoryCache.Key operationKind);

    void put(MemoryCache.Key operationKind, Bitmap bitmap, Map map);

    void trimToSize(int level);
}
