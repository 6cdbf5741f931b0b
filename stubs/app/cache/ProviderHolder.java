// Stand-in for Coil's RealWeakMemoryCache.InternalValue (internal): one weakly held bitmap of a memory cache key,
// with its identity hash, extras and size, as app.cache.BitmapCache keeps them.
package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ProviderHolder {
    public final int identityHash;
    public final WeakReference<Bitmap> bitmap;
    public final Map data;
    public final int size;

    public ProviderHolder(int identityHash, WeakReference<Bitmap> bitmap, Map data, int size) {
        this.identityHash = identityHash;
        this.bitmap = bitmap;
        this.data = data;
        this.size = size;
    }
}
