/*
 * Bridges DatePickerDialog's date callback to a Function1: each picked date is turned into a
 * LocalDate and handed to the stored onDateSelected.
 */
package app.couples.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final Function1 onDateSelected;

    public DatePickedListener(Function1 transform) {
        this.onDateSelected = transform;
    }

    /**
     * onDateSet adds 1 to the month, so the picker's month 0 becomes January and 11 becomes
     * December.
     */
    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based
        LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
        Intrinsics.checkNotNullExpressionValue(date, "of(...)");
        this.onDateSelected.invoke(date);
    }
}
