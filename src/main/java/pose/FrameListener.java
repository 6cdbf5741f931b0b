/*
 * Copies each animator frame's value into a mascot view's scale and redraws it. The target is cast
 * to CharacterView whatever kind holds.
 */
package pose;

import android.animation.ValueAnimator;

import com.ralrotix.ui.art.CharacterView;

/** R8-merged animator update listeners; kind 0: the mascot's animation phase follows the animator. */
public final class FrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FrameListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CharacterView view = (CharacterView) this.target;
        // The animator must produce Float values; any other type fails this cast with
        // ClassCastException.
        view.scale = (Float) animation.getAnimatedValue();
        // Without invalidate the new scale would not show until the next redraw.
        view.invalidate();
    }
}
