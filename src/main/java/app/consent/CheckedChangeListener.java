package app.consent;

import android.widget.CompoundButton;

import app.calendar.EntryAdapter;
import app.cycle.CalendarEntry;

/**
 * Kind chooses one of three uses. Kinds 0 and 1 recheck the consent accept button, and any other
 * kind forwards a calendar entry to onDelete.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CheckedChangeListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                p2.i binding = (p2.i) target;
                ConsentGateFragment consentGateFragment = (ConsentGateFragment) argument;
                ConsentGateFragment.updateSubmitButton(binding, consentGateFragment);
                return;
            case 1:
                p2.i binding2 = (p2.i) target;
                ConsentGateFragment consentGateFragment2 = (ConsentGateFragment) argument;
                ConsentGateFragment.updateSubmitButton(binding2, consentGateFragment2);
                return;
            default:
                EntryAdapter entryAdapter = (EntryAdapter) target;
                CalendarEntry calendarEntry = (CalendarEntry) argument;
                // Runs on every toggle; the entry goes to onDelete.j whether isChecked is true or
                // false.
                entryAdapter.onDelete.j(calendarEntry);
                return;
        }
    }
}
