// Stand-in for Coil's ImageLoaderOptions (internal in coil.util), as the image loader builder merged into
// app.core3.AppService fills it.
package app.imageoptions;

import coil.decode.ExifOrientationPolicy;

/**
 * Unlike Coil's data class, this has identity equals and hashCode, no copy, and no default values.
 */
public final class LoaderOptions {
    public final boolean addLastModifiedToFileCacheKey;
    public final boolean networkObserverEnabled;
    public final boolean respectCacheHeaders;
    public final int bitmapFactoryMaxParallelism;
    public final ExifOrientationPolicy bitmapFactoryExifOrientationPolicy;

    public LoaderOptions(boolean addLastModifiedToFileCacheKey, boolean networkObserverEnabled, boolean respectCacheHeaders,
            int bitmapFactoryMaxParallelism, ExifOrientationPolicy bitmapFactoryExifOrientationPolicy) {
        this.addLastModifiedToFileCacheKey = addLastModifiedToFileCacheKey;
        this.networkObserverEnabled = networkObserverEnabled;
        this.respectCacheHeaders = respectCacheHeaders;
        this.bitmapFactoryMaxParallelism = bitmapFactoryMaxParallelism;
        this.bitmapFactoryExifOrientationPolicy = bitmapFactoryExifOrientationPolicy;
    }
}
