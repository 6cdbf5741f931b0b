// Stand-in for Coil's RealWeakMemoryCache.InternalValue (internal): one weakly held bitmap of a memory cache key,
// with its identity hash and size, as app.cache.BitmapCache keeps them (the extras it is given are not read).
package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ProviderHolder {
    public final int identityHash;
    public final WeakReference<Bitmap> bitmap;
    public final int size;

    public ProviderHolder(int identityHash, WeakReference<Bitmap> bitmap, Map data, int size) {
        this.identityHash = identityHash;
        this.bitmap = bitmap;
        this.size = size;
    }
}
