/*
 * Long-pressing a period entry asks for confirmation before deleting that PeriodRecord. The delete
 * button hands the fragment and the record to UpdateClickListener with code 2, while cancel only
 * closes the dialog. Returning true consumes the long press, so no ordinary click follows it.
 */
package app.calendar2;

import android.view.View;
import android.widget.TextView;

import app.cycle.PeriodRecord;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.update.UpdateClickListener;
import app.ustwo.couples.R;

public final class PeriodLongClickListener implements View.OnLongClickListener {
    public final TextView textView;
    public final CycleFragment fragment;
    public final PeriodRecord period;

    public PeriodLongClickListener(TextView textView, CycleFragment cycleFragment, PeriodRecord periodRecord) {
        this.textView = textView;
        this.fragment = cycleFragment;
        this.period = periodRecord;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View it) {
        // The dialog is themed from the pressed text view's context.
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(this.textView.getContext());

        b.setMessage(R.string.cycle_delete_period);
        b.setPositiveButton(R.string.action_delete, new UpdateClickListener(this.fragment, 2, this.period));
        // A null listener means cancel just dismisses the dialog and does nothing else.
        b.setNegativeButton(R.string.action_cancel, null);
        b.show();
        return true;
    }
}
