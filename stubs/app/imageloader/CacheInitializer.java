// Stand-in for the lazy cache initializers of Coil's ImageLoader.Builder (lambdas R8 merged into one class with a
// kind), for the builder merged into app.core3.AppService: kind 0 builds the memory cache, kind 1 the disk cache,
// both with the real Coil builders for the builder's context.
package app.imageloader;

import android.content.Context;
import app.core3.AppService;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import java.io.File;
import kotlin.jvm.functions.Function0;

public final class CacheInitializer implements Function0<Object> {
    private final AppService builder;
    private final int kind;

    public CacheInitializer(AppService builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Context context = (Context) builder.getStore();
        if (kind == 0) {
            return new MemoryCache.Builder(context).build();
        }
        return new DiskCache.Builder().directory(new File(context.getCacheDir(), "image_cache")).build();
    }
}
