package u2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import androidx.lifecycle.h0_2;

import ga.j;

import app.compat.y8;

import i3.l_2;

import java.io.File;

import nb.s_2;
import nb.w_2;

import qa.j0_2;

/**
 * Kind 0 builds the memory cache and any other kind the disk cache; both read the context from
 * d.b.
 */
public final class d_2 extends j implements fa.a_2 {
    public final int c;
    public final p2.i d;

    public d_2(p2.i builder, int kind) {
        super(0);
        this.c = kind;
        this.d = builder;
    }

    @Override
    public final Object c() {
        switch (this.c) {
            case 0: {
                // Memory cache sized as a share of the app's memory class.
                Context context = (Context) this.d.b;
                Bitmap.Config[] bitmapConfigs = i3.f_2.a;
                // Uses 20% of the memory class, or 15% on low-RAM devices; if the service lookup
                // throws, 20% stays.
                double percent = 0.2d;
                try {
                    Object service = f0.d_2.b(context, ActivityManager.class);
                    ga.i.b(service);
                    if (((ActivityManager) service).isLowRamDevice()) {
                        percent = 0.15d;
                    }
                } catch (Exception unused) {
                }
                c3.h_2 weakCache = new c3.h_2();
                int maxSize;
                if (percent > 0.0d) {
                    Bitmap.Config[] configs = i3.f_2.a;
                    // 256 is kept when the memory class can't be read.
                    int memoryClass = 256;
                    try {
                        Object service = f0.d_2.b(context, ActivityManager.class);
                        ga.i.b(service);
                        ActivityManager manager = (ActivityManager) service;
                        // 0x100000: large heap requested in the manifest
                        memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    } catch (Exception unused) {
                    }
                    double kilo = 1024;
                    // The memory class is in megabytes, so 0.2 × 256 × 1024 × 1024 gives 53687091
                    // bytes.
                    maxSize = (int) (percent * memoryClass * kilo * kilo);
                } else {
                    maxSize = 0;
                }
                // Only a non-positive percent gives size 0 and the h0_2 cache instead of p2.e_2;
                // both share weakCache.
                c3.i strongCache = maxSize > 0 ? new p2.e_2(maxSize, weakCache) : new h0_2(3, weakCache);
                return new c3.d_2(strongCache, weakCache);
            }
            default: {
                // Shared disk cache in the app's cache directory.
                l_2 lock = l_2.a;
                Context context = (Context) this.d.b;
                w2.g_2 diskCache;
                // Built once per process under l_2.a and kept in l_2.b; later calls reuse it
                // whatever context they pass.
                synchronized (lock) {
                    diskCache = l_2.b;
                    if (diskCache == null) {
                        s_2 fileSystem = nb.l_2.a;
                        xa.c_2 dispatcher = j0_2.b;
                        Bitmap.Config[] bitmapConfigs = i3.f_2.a;
                        File cacheDir = context.getCacheDir();
                        if (cacheDir == null) {
                            // A null cache directory fails at once with IllegalStateException.
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File directory = da.i.c(cacheDir, "image_cache");
                        String separator = w_2.c;
                        w_2 path = l7.a_2.d(directory);
                        // Uses 2% of the volume holding the directory, with 10 MiB and 250 MiB
                        // passed to y8.d as its limits. For example, 2% of 64 GiB is about 1.28
                        // GiB. If StatFs throws, 10 MiB stays.
                        long maxSize = 10485760L;
                        try {
                            File file = path.toFile();
                            file.mkdir();
                            String absolutePath = file.getAbsolutePath();
                            StatFs stats = new StatFs(absolutePath);
                            maxSize = y8.d((long) (0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()), 10485760L,
                                    262144000L);
                        } catch (Exception unused) {
                        }
                        diskCache = l_2.b = new w2.g_2(maxSize, fileSystem, path, dispatcher);
                    }
                }
                return diskCache;
            }
        }
    }
}
