package app.calendar;

import android.view.View;

import functions.LongSink;

import runtime.Holder;

/** Sends -1 (mode 0) or +1 (any other mode) to the target on click. */
public final class DeltaClickListener implements View.OnClickListener {
    public final int mode;
    public final Holder target;

    public DeltaClickListener(LongSink target, int mode) {
        this.mode = mode;
        // The target must also be a Holder, otherwise this cast throws ClassCastException.
        this.target = (Holder) target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means minus, so modes 1 and 7 both send +1.
        switch (mode) {
            case 0: {
                Long l2 = -1L;
                ((LongSink) this.target).accept(l2);
                return;
            }
            default: {
                Long l = 1L;
                ((LongSink) this.target).accept(l);
                return;
            }
        }
    }
}
