// Stand-in for Coil's SingletonDiskCache (internal object, private fields): the lock (a) under which u2.d_2 builds the
// one disk cache of the process, and that cache (b).
package i3;

import coil.disk.DiskCache;

public final class l_2 {
    public static final l_2 a = new l_2();
    public static DiskCache b;

    private l_2() {
    }
}
