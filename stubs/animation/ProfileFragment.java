package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Stand-in for AppCompat's private proxy listener of ViewPropertyAnimatorCompatSet, which R8
 * merged under this name: tells the batch's listener once when the first animator starts and
 * once when the last one ends, then lets the batch start again.
 */
public final class ProfileFragment extends ViewPropertyAnimatorListenerAdapter {
    private final AnimatorBatch batch;
    private boolean startReported;
    private int ended;

    public ProfileFragment(AnimatorBatch batch) {
        this.batch = batch;
    }

    @Override
    public void onAnimationStart(View view) {
        if (!startReported) {
            startReported = true;
            if (batch.listener != null) {
                batch.listener.onAnimationStart(null);
            }
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        ended++;
        if (ended == batch.animators.size()) {
            if (batch.listener != null) {
                batch.listener.onAnimationEnd(null);
            }
            ended = 0;
            startReported = false;
            batch.started = false;
        }
    }
}
