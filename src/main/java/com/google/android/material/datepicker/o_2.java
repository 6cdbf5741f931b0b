package com.google.android.material.datepicker;

import android.view.View;

import app.calendar.CalendarViewModel;
import app.calendar.PlannerFragment;
import kotlin.jvm.functions.Function0;

/**
 * R8-merged click listeners of the app, kept under the name R8 gave them in Material's datepicker
 * package; kind picks the listener. Planner and cycle: 2 selects today on the planner, 6 and 8 run
 * the Function0 they hold (a hero background swatch, a day sheet tile).
 */
public final class o_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public o_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                CalendarViewModel viewModel = ((PlannerFragment) this.target).getViewModel();
                viewModel.weekModel.selectDate(viewModel.today);
                return;
            }
            case 6:
            case 8:
                ((Function0) this.target).invoke();
                return;
            default:
                throw new IllegalStateException("No click listener of kind " + this.kind);
        }
    }
}
