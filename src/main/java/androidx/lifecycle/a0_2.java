package androidx.lifecycle;

import com.ralrotix.ui.art.CharacterView;

/**
 * R8-merged Runnables of the app (a class of the app that R8 placed in this package); kind 12: the mascot
 * blinks, then its next blink is scheduled.
 */
public final class a0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CharacterView view = (CharacterView) this.target;
        view.running = true;
        view.invalidate();
        view.postDelayed(() -> {
            view.running = false;
            view.invalidate();
        }, 150L);
        view.updateAnimation(false);
    }
}
