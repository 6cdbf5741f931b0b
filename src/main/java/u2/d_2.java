/*
 * Supplies Coil's two caches when invoked. The memory branch takes a share of the app's heap class
 * (0.2, or 0.15 on a low-RAM device), turns it into bytes, and puts a strong cache in front of a
 * single weak cache. The disk branch builds at most one RealDiskCache for the process and keeps it
 * in l_2.b under a lock on l_2.a. Later calls from any instance get that cache back. Lookup
 * failures fall back to defaults, except a null cache directory, which throws.
 */
package u2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import app.core3.AppService;

import coil.disk.DiskCache;
import coil.disk.RealDiskCache;
import coil.memory.EmptyStrongMemoryCache;
import coil.memory.RealMemoryCache;
import coil.memory.RealStrongMemoryCache;
import coil.memory.RealWeakMemoryCache;
import coil.memory.StrongMemoryCache;

import i3.l_2;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okio.FileSystem;
import okio.Path;

/**
 * Kind 0 builds the memory cache and any other kind the disk cache; both read the context from
 * d.getStore().
 */
public final class d_2 extends Lambda implements Function0 {
    public final int c;
    public final AppService d;

    public d_2(AppService builder, int kind) {
        super(0);
        this.c = kind;
        this.d = builder;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0: {
                // Memory cache sized as a share of the app's memory class.
                Context context = (Context) this.d.getStore();
                Bitmap.Config[] bitmapConfigs = i3.f_2.a;
                // Default share of the heap. A missing service makes checkNotNull throw inside the
                // try, and the catch keeps 0.2.
                double percent = 0.2d;
                try {
                    Object service = ContextCompat.getSystemService(context, ActivityManager.class);
                    Intrinsics.checkNotNull(service);
                    if (((ActivityManager) service).isLowRamDevice()) {
                        percent = 0.15d;
                    }
                } catch (Exception unused) {
                }
                RealWeakMemoryCache weakCache = new RealWeakMemoryCache();
                int maxSize;
                if (percent > 0.0d) {
                    Bitmap.Config[] configs = i3.f_2.a;
                    // Used as the memory class when the ActivityManager lookup fails.
                    int memoryClass = 256;
                    try {
                        Object service = ContextCompat.getSystemService(context, ActivityManager.class);
                        Intrinsics.checkNotNull(service);
                        ActivityManager manager = (ActivityManager) service;
                        // 0x100000: large heap requested in the manifest
                        memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    } catch (Exception unused) {
                    }
                    double kilo = 1024;
                    // Converts the memory class from megabytes to bytes: 0.2 × 256 × 1024 × 1024
                    // gives 53,687,091 after the int cast; 0.15 with the same class gives
                    // 40,265,318.
                    maxSize = (int) (percent * memoryClass * kilo * kilo);
                } else {
                    maxSize = 0;
                }
                // Only a non-positive percent gives size 0 and the empty strong cache instead of the real one;
                // both share weakCache.
                StrongMemoryCache strongCache = maxSize > 0 ? new RealStrongMemoryCache(maxSize, weakCache) : new EmptyStrongMemoryCache(weakCache);
                return new RealMemoryCache(strongCache, weakCache);
            }
            default: {
                // Shared disk cache in the app's cache directory.
                l_2 lock = l_2.a;
                Context context = (Context) this.d.getStore();
                DiskCache diskCache;
                // The lock makes check-and-create one step, so concurrent calls, even from
                // different d_2 instances, receive the same RealDiskCache.
                synchronized (lock) {
                    diskCache = l_2.b;
                    if (diskCache == null) {
                        FileSystem fileSystem = FileSystem.SYSTEM;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        Bitmap.Config[] bitmapConfigs = i3.f_2.a;
                        File cacheDir = context.getCacheDir();
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // The result is ignored; a directory that already exists is left as it is.
                        cacheDir.mkdirs();
                        File directory = FilesKt.resolve(cacheDir, "image_cache");
                        String separator = Path.DIRECTORY_SEPARATOR;
                        Path path = Path.get(directory);
                        // Uses 2% of the volume holding the directory, with 10 MiB and 250 MiB
                        // passed to coerceIn as its limits. For example, 2% of 64 GiB is about 1.28
                        // GiB. If StatFs throws, 10 MiB stays.
                        long maxSize = 10485760L;
                        try {
                            File file = path.toFile();
                            // Created before StatFs is given its path; if creating it or StatFs
                            // fails, the catch keeps the 10 MiB default.
                            file.mkdir();
                            String absolutePath = file.getAbsolutePath();
                            StatFs stats = new StatFs(absolutePath);
                            // The 1.28 GiB from the example above is more than 262,144,000, so
                            // coerceIn returns 250 MiB; on a 256 MiB volume, 2% is about 5.1 MiB
                            // and is raised to 10,485,760.
                            maxSize = RangesKt.coerceIn((long) (0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()), 10485760L,
                                    262144000L);
                        } catch (Exception unused) {
                        }
                        // Stored in l_2.b inside the lock, so the next call returns this instance
                        // instead of building another cache over the same directory.
                        diskCache = l_2.b = new RealDiskCache(maxSize, path, fileSystem, dispatcher);
                    }
                }
                return diskCache;
            }
        }
    }
}
