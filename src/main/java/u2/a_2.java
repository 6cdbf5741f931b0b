package u2;

import android.content.Context;

import com.ralrotix.RalroTix;

/** Lazily builds the shared instance, preferring the application's own factory. */
public final class a_2 {

    public static i b;
    public static final a_2 a = new a_2();

    public static final i a(Context context) {
        // Double-checked locking: b is read once without the lock, then read again while holding
        // the monitor of a, so only one thread builds and stores the instance.
        i instance = b;
        if (instance == null) {
            synchronized (a) {
                instance = b;
                if (instance == null) {
                    f_2 factory = null;
                    Object applicationContext = context.getApplicationContext();
                    // If the application context implements f_2, its b() supplies the instance;
                    // otherwise a p2.i built on this context does.
                    if (applicationContext instanceof f_2) {
                        factory = (f_2) applicationContext;
                    }
                    if (factory != null) {
                        instance = ((RalroTix) factory).b();
                    } else {
                        instance = new p2.i(context).h();
                    }
                    b = instance;
                }
            }
        }
        return instance;
    }
}
