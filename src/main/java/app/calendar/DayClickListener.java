/*
 * Handles clicks in the planner entry editor around its shared date and time references. One mode
 * opens a date picker on the current date and passes the choice to a PlannerCallback holding both
 * references. The other mode empties the time and redraws the date and time fields through
 * PlannerEntryEditor.bindDateAndTime. The two constructors differ only in parameter order, and
 * that order picks the mode.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import binding.SettingsBinding;
import kotlin.jvm.internal.Ref;
import app.couples.ui.DatePickerDialogs;

import java.time.LocalDate;

public final class DayClickListener implements View.OnClickListener {
    // 0 opens the date picker, 1 clears the chosen time.
    public final int kind;
    public final Context context;
    /**
     * In mode 0 this holds the date and secondRef the time; in mode 1 the roles swap, with this
     * holding the time and secondRef the date.
     */
    public final Ref.ObjectRef firstRef;
    public final SettingsBinding binding;
    public final Ref.ObjectRef secondRef;

    public DayClickListener(Context context, Ref.ObjectRef firstRef, SettingsBinding binding, Ref.ObjectRef secondRef) {
        this.kind = 0;
        this.context = context;
        this.firstRef = firstRef;
        this.binding = binding;
        this.secondRef = secondRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Ref.ObjectRef dateRef = this.firstRef;
                    LocalDate localDate = (LocalDate) dateRef.element;
                    SettingsBinding binding = this.binding;
                    Ref.ObjectRef timeRef = this.secondRef;
                    Context context = this.context;
                    // The picker opens on the date currently held, and a choice is handled by
                    // PlannerCallback, which receives both references and the binding.
                    DatePickerDialogs.showDatePicker(context, localDate, null, null, new PlannerCallback(dateRef, binding, timeRef, context), 28);
                    return;
                }
            default:
                {
                    Ref.ObjectRef timeRef = this.firstRef;
                    // The time must be cleared before rebinding so bindDateAndTime reads the null
                    // value; DialogActionListener registers this mode as the time picker's
                    // negative button.
                    timeRef.element = null;
                    PlannerEntryEditor.bindDateAndTime(this.context, this.secondRef, this.binding, timeRef);
                    return;
                }
        }
    }

    /**
     * Mode 1 constructor, told apart from mode 0 only by where the Context sits in the parameter
     * list.
     */
    public DayClickListener(Ref.ObjectRef firstRef, SettingsBinding binding, Ref.ObjectRef secondRef, Context context) {
        this.kind = 1;
        this.firstRef = firstRef;
        this.binding = binding;
        this.secondRef = secondRef;
        this.context = context;
    }
}
