package r0;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX core's ViewCompat (R8 name t0_2) as far as its private static view map
 * is read (a); reading it only makes sure the class is initialised.
 */
public final class t0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
