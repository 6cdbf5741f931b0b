package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Implementations cache bitmaps keyed by OperationKind.
 */
public interface BitmapCacheSink {
    CachedValue get(OperationKind operationKind);

    void put(OperationKind operationKind, Bitmap bitmap, Map map);

    void trimToSize(int level);
}
