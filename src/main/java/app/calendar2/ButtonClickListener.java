/*
 * Click handler for the day sheet's buttons, choosing by kind: 0 dismisses the sheet dialog if one
 * is open, 1 calls the sheet's cycleState action, and any other kind saves the notes and then
 * selects today's date as the view model gives it.
 */
package app.calendar2;

import android.view.View;

import java.time.LocalDate;

public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;

    public final DaySheet javaClass;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                android.app.Dialog dialog = this.javaClass.sheet;

                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                this.javaClass.cycleState.invoke();
                return;
            default:
                DaySheet daySheet = this.javaClass;
                LocalDate todayDate = daySheet.viewModel.today();
                daySheet.saveNotes();
                daySheet.selectDate(todayDate);
        }

    }

    public ButtonClickListener(DaySheet calendarDaySheet, int kind) {
        this.kind = kind;
        this.javaClass = calendarDaySheet;
    }
}
