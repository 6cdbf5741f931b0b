/*
 * Turns a view click into a step value for a callback: mode 0 sends -1L, and any other mode sends
 * +1L, always as a boxed Long through the untyped Function1.
 */
package app.calendar;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Sends -1 (mode 0) or +1 (any other mode) to the target on click. */
public final class DeltaClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 target;

    public DeltaClickListener(Function1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 is special-cased, so any other int, negatives included, takes the +1 branch.
        switch (mode) {
            case 0: {
                Long l2 = -1L;
                this.target.invoke(l2);
                return;
            }
            default: {
                Long l = 1L;
                this.target.invoke(l);

                return;
            }
        }
    }
}
