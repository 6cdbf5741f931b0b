package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrotix.ui.art.CharacterView;

/** R8-merged animator listeners; kind 9: the mascot counts its loops and stops after maxLoops of them. */
public final class LoopListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public LoopListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        CharacterView view = (CharacterView) this.target;
        view.loopCount++;
        if (view.maxLoops != 0 && view.loopCount >= view.maxLoops) {
            view.updateAnimation(false);
        }
    }
}
