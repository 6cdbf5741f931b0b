/*
 * Shows a DatePickerDialog that opens on a given LocalDate, with an optional title and an optional
 * latest selectable date. The picked date is reported through DatePickedListener to the supplied
 * callback.
 */
package app.couples.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.ZoneId;

public final class DatePickerDialogs {
    /** The same under the name the screens call it by. */
    public static void showDatePicker(Context context, LocalDate initial, String title, LocalDate maxDate, Function1 transform, int mask) {
        showDatePicker$default(context, initial, title, maxDate, transform, mask);
    }

    public static void showDatePicker$default(Context context, LocalDate initial, String title, LocalDate maxDate, Function1 transform, int mask) {
        // Mask bit 4 drops the title and bit 16 drops maxDate, whatever was passed; other bits
        // change nothing, so mask 20 drops both.
        if ((mask & 4) != 0) {
            title = null;
        }
        if ((mask & 16) != 0) {
            maxDate = null;
        }
        Intrinsics.checkNotNullParameter(initial, "initial");
        // The month is reduced by 1 because the dialog counts months from 0.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickedListener(transform), initial.getYear(), initial.getMonthValue() - 1, initial.getDayOfMonth());
        if (maxDate != null) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // Using the next day's start minus 1 ms keeps the whole max day selectable in the
            // device's time zone.
            LocalDate dayAfterMax = maxDate.plusDays(1L);
            Intrinsics.checkNotNullExpressionValue(dayAfterMax, "plusDays(...)");
            // Last millisecond of the max date
            datePicker.setMaxDate(dayAfterMax.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1);
        }
        if (title != null) {
            datePickerDialog.setTitle(title);
        }
        datePickerDialog.show();
    }
}
