// Stand-in for Coil's RealImageLoader (internal) as the image loader builder merged into app.core3.AppService
// constructs it: the context, default request options, lazily built caches and call factory, components and options.
package app.image;

import android.content.Context;
import app.imageoptions.LoaderOptions;
import coil.ComponentRegistry;
import coil.request.DefaultRequestOptions;
import kotlin.Lazy;

public final class ImageLoaderImpl {
    public final Context context;
    public final DefaultRequestOptions defaults;
    public final Lazy<?> memoryCache;
    public final Lazy<?> diskCache;
    public final Lazy<?> callFactory;
    public final ComponentRegistry components;
    public final LoaderOptions options;

    public ImageLoaderImpl(Context context, DefaultRequestOptions defaults, Lazy<?> memoryCache, Lazy<?> diskCache,
            Lazy<?> callFactory, ComponentRegistry components, LoaderOptions options) {
        this.context = context;
        this.defaults = defaults;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.callFactory = callFactory;
        this.components = components;
        this.options = options;
    }
}
