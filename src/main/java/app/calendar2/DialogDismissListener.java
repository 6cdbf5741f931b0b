/*
 * When the day sheet is dismissed, saves its notes and then clears the sheet and binding
 * references, which makes later edit actions skip their work.
 */
package app.calendar2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DaySheet this$0;

    public DialogDismissListener(DaySheet calendarDaySheet) {

        this.this$0 = calendarDaySheet;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        this.this$0.saveNotes();
        this.this$0.sheet = null;
        this.this$0.binding = null;
    }
}
