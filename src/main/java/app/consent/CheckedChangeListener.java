/*
 * Routes checkbox toggles by kind. Kinds 0 and 1 both recompute whether the consent gate's submit
 * button is enabled. Any other kind casts target and argument to an entry adapter and a calendar
 * entry and passes the entry to the adapter's onDelete callback on every change, checked or not.
 */
package app.consent;

import android.widget.CompoundButton;

import app.calendar.EntryAdapter;
import app.core3.AppService;
import app.cycle.CalendarEntry;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the branch in onCheckedChanged; target and argument are cast per branch, so they must
     * match this kind or a ClassCastException follows.
     */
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
                AppService binding = (AppService) target;
                ConsentGateFragment consentGateFragment = (ConsentGateFragment) argument;
                ConsentGateFragment.updateSubmitButton(binding, consentGateFragment);
                return;
            case 1:
                AppService binding2 = (AppService) target;
                ConsentGateFragment consentGateFragment2 = (ConsentGateFragment) argument;
                ConsentGateFragment.updateSubmitButton(binding2, consentGateFragment2);
                return;
            default:
                EntryAdapter entryAdapter = (EntryAdapter) target;
                CalendarEntry calendarEntry = (CalendarEntry) argument;
                entryAdapter.onDelete.invoke(calendarEntry);
                return;
        }
    }
}
