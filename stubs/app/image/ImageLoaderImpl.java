// Stand-in for Coil's RealImageLoader (internal) as the image loader builder merged into app.core3.AppService
// constructs it: the context, default request options, lazily built caches and call factory, components and options.
// It builds Coil's real loader from them and hands every call to it.
package app.image;

import android.content.Context;
import app.imageoptions.LoaderOptions;
import coil.ComponentRegistry;
import coil.EventListener;
import coil.ImageLoader;
import coil.RealImageLoader;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.DefaultRequestOptions;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.util.ImageLoaderOptions;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;

public final class ImageLoaderImpl implements ImageLoader {
    private final RealImageLoader loader;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ImageLoaderImpl(Context context, DefaultRequestOptions defaults, Lazy<?> memoryCache, Lazy<?> diskCache,
            Lazy<?> callFactory, ComponentRegistry components, LoaderOptions options) {
        // RealImageLoader takes an event listener factory and a logger, but this constructor has
        // no parameters for them and always passes EventListener.Factory.NONE and a null logger.
        this.loader = new RealImageLoader(context, defaults, (Lazy) memoryCache, (Lazy) diskCache, (Lazy) callFactory,
                EventListener.Factory.NONE, components,
                new ImageLoaderOptions(options.addLastModifiedToFileCacheKey, options.networkObserverEnabled,
                        options.respectCacheHeaders, options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy),
                null);
    }

    @Override
    public DefaultRequestOptions getDefaults() {
        return loader.getDefaults();
    }

    @Override
    public ComponentRegistry getComponents() {
        return loader.getComponents();
    }

    @Override
    public MemoryCache getMemoryCache() {
        return loader.getMemoryCache();
    }

    @Override
    public DiskCache getDiskCache() {
        return loader.getDiskCache();
    }

    @Override
    public Disposable enqueue(ImageRequest request) {
        return loader.enqueue(request);
    }

    @Override
    public Object execute(ImageRequest request, Continuation continuation) {
        return loader.execute(request, continuation);
    }

    @Override
    public void shutdown() {
        loader.shutdown();
    }

    @Override
    public ImageLoader.Builder newBuilder() {
        return loader.newBuilder();
    }
}
