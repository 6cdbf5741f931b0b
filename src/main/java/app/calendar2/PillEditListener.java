/*
 * Handles clicks in two modes chosen by variant. Variant 0 opens a date picker seeded with the
 * LocalDate in firstRef, titled with the pills_pack_start string and given the view model's max
 * date, and hands the picked date to a PlannerCallback sharing the same holders, binding and
 * fragment. Any other variant opens a MaterialTimePicker seeded with the LocalTime in firstRef and
 * wires its confirm button to a DialogActionListener. firstRef must therefore hold a LocalDate for
 * variant 0 and a LocalTime otherwise, or the cast throws ClassCastException.
 */
package app.calendar2;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import app.ustwo.couples.R;

import app.calendar.DialogActionListener;
import app.calendar.PlannerCallback;
import app.couples.ui.DatePickerDialogs;

import binding.SettingsBinding;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.l_2;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlin.jvm.internal.Ref;

public final class PillEditListener implements View.OnClickListener {
    public final Ref.ObjectRef firstRef;
    public final Ref.ObjectRef secondRef;
    public final SettingsBinding binding;
    public final CycleFragment fragment;
    public final int variant;

    public PillEditListener(int variant, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, SettingsBinding settingsBinding, CycleFragment cycleFragment) {
        this.variant = variant;
        this.fragment = cycleFragment;
        this.firstRef = firstRef;
        this.binding = settingsBinding;
        this.secondRef = secondRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CycleFragment cycleFragment = this.fragment;
                Context requireContext = cycleFragment.requireContext();
                Ref.ObjectRef objectRef = this.firstRef;
                String string = cycleFragment.getString(R.string.pills_pack_start);
                LocalDate maxDate = cycleFragment.getViewModel().getMaxDate();
                PlannerCallback plannerCallback = new PlannerCallback(objectRef, this.secondRef, this.binding, cycleFragment);
                DatePickerDialogs.showDatePicker(requireContext, (LocalDate) objectRef.element, string, maxDate, plannerCallback, 8);
                return;
            default:
                CycleFragment cycleFragment2 = this.fragment;
                // The 12- or 24-hour clock follows the device's system setting, passed to l_2 as 1
                // or 0.
                int is24HourFormat = DateFormat.is24HourFormat(cycleFragment2.requireContext()) ? 1 : 0;
                l_2 timeModel = new l_2(is24HourFormat);
                // Hour and minute are zeroed first, then overwritten from the stored time; a
                // stored 21:30 sets hour 21 and minute 30.
                timeModel.setMinute(0);
                timeModel.setHourOfDay(0);
                Ref.ObjectRef objectRef2 = this.firstRef;
                timeModel.setHourOfDay(((LocalTime) objectRef2.element).getHour());
                timeModel.setMinute(((LocalTime) objectRef2.element).getMinute());
                MaterialTimePicker picker = new MaterialTimePicker();
                // The arguments are set before show so the picker opens on the stored time; every
                // other key is given 0.
                Bundle bundle = new Bundle();
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
                bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
                bundle.putInt("TIME_PICKER_TITLE_RES", 0);
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
                picker.setArguments(bundle);
                DialogActionListener listener = new DialogActionListener(objectRef2, picker, this.binding, this.secondRef, cycleFragment2);
                // Only the positive button gets a listener, so cancelling or dismissing the picker
                // leaves firstRef and the binding as they were.
                picker.addOnPositiveButtonClickListener(listener);

                picker.show(cycleFragment2.getParentFragmentManager(), "pillTime");
                return;
        }
    }
}
