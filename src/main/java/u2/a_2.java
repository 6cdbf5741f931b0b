/*
 * Double-checked locking on the singleton a keeps one loader per process. The unlocked read of the
 * volatile field b is the fast path. The second read inside the lock stops two threads that both
 * saw null from each building a loader.
 */
package u2;

import android.content.Context;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

/** Lazily builds the shared instance, preferring the application's own factory. */
public final class a_2 {

    /**
     * volatile, so a loader written inside the lock is fully visible to the unlocked read at the
     * top of a(Context).
     */
    public static volatile ImageLoader b;
    public static final a_2 a = new a_2();

    public static final ImageLoader a(Context context) {
        ImageLoader instance = b;
        if (instance == null) {
            synchronized (a) {
                instance = b;
                if (instance == null) {
                    ImageLoaderFactory factory = null;
                    Object applicationContext = context.getApplicationContext();
                    if (applicationContext instanceof ImageLoaderFactory) {
                        factory = (ImageLoaderFactory) applicationContext;
                    }
                    if (factory != null) {
                        instance = factory.newImageLoader();
                    } else {
                        // The builder gets the caller's context as passed, while the factory check
                        // uses its application context.
                        instance = new ImageLoader.Builder(context).build();
                    }
                    b = instance;
                }
            }
        }
        return instance;
    }
}
