package r0;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Stand-in for AndroidX core's ViewPropertyAnimatorCompat (R8 name b1) with its view reference
 * (a) open, as AnimatorBatch reads it; the served class keeps that field private. b cancels, c
 * sets the duration and d the listener, each handed on to the view's real animator.
 */
public final class b1 {
    public final WeakReference<View> a;

    public b1(View view) {
        this.a = new WeakReference<>(view);
    }

    public final void b() {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).cancel();
        }
    }

    public final void c(long duration) {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).setDuration(duration);
        }
    }

    public final void d(ViewPropertyAnimatorListener listener) {
        View view = a.get();
        if (view != null) {
            ViewCompat.animate(view).setListener(listener);
        }
    }
}
