package f1;

import app.core3.AppWorker;
import app.databinding.ConsentSheetViews;

import kotlin.jvm.internal.Ref;

/**
 * R8-merged Runnables; the kind picks the body and first, second and third hold what it works on. Kind 3:
 * the health consent sheet's buttons brought up to date after a request (AppWorker.updateButtons).
 */
public final class m_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public m_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                AppWorker.updateButtons((ConsentSheetViews) this.first, (Ref.BooleanRef) this.second, (Ref.ObjectRef) this.third);
                return;
            default:
                throw new IllegalStateException("no runnable of kind " + this.kind);
        }
    }
}
