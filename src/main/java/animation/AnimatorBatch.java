/*
 * Starts and cancels a group of b1 animators together, pushing the batch's duration, interpolator
 * and listener onto each one at start. The started flag gates both calls: start does nothing once
 * started and cancel does nothing unless started, so repeated calls are harmless and a cancel
 * makes start usable again.
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.view.ViewPropertyAnimatorListener;

import r0.b1;

public final class AnimatorBatch {
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;
    /**
     * Any negative value means there is no shared duration and each animator keeps its own; zero
     * is passed through.
     */
    public long duration = -1;
    /**
     * Built once around this batch and handed to each animator only when listener is set.
     */
    public final ProfileFragment updateListener = new ProfileFragment(this);
    public final ArrayList animators = new ArrayList();
    public boolean started;

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((b1) it.next()).b();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            b1 animator = (b1) it.next();
            long duration = this.duration;
            if (duration >= 0) {
                animator.c(duration);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = (View) animator.a.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                animator.d(this.updateListener);
            }
            // The view is fetched again rather than reused from the interpolator step; a null view
            // skips starting that animator without stopping the loop.
            View animatedView = (View) animator.a.get();
            if (animatedView != null) {
                animatedView.animate().start();
            }
        }
        this.started = true;
    }
}
