/*
 * Toggles a tapped day in a shared set of selected dates, then redraws the whole adapter held in a
 * shared reference. A selected day is removed. An unselected day next to a selected one is added
 * alone. An isolated day adds a full run of length days, capped at end.
 */
package app.calendar2;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.LongIterator;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public final class PeriodToggleAction implements Function0 {
    public final LocalDate day;
    public final Set selection;
    public final int length;
    public final LocalDate end;
    /**
     * The adapter is read only when invoke runs, so the reference can be filled after this action
     * is built but must be set before the first tap.
     */
    public final Ref.ObjectRef adapter;

    public PeriodToggleAction(LocalDate day, Set selection, int length, LocalDate end, Ref.ObjectRef adapter) {
        this.day = day;
        this.selection = selection;
        this.length = length;
        this.end = end;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        // Day click toggles period sets
        if (this.selection.contains(this.day)) {
            // Only this day is removed, so tapping a day in the middle of a run splits it in two.
            this.selection.remove(this.day);
        }
        else if (!this.selection.contains(this.day.minusDays(1)) && !this.selection.contains(this.day.plusDays(1))) {
            // A lone day starts a full period, cut off at the end date
            final LocalDate periodEnd = this.day.plusDays(this.length - 1L);
            // With day D and length 5, periodEnd is D+4. If end is D+2, last becomes D+2 and
            // between is 2, so D, D+1 and D+2 are added. If end is before D, or length is 0,
            // between is negative and nothing is added.
            final LocalDate last = (LocalDate) RangesKt.coerceAtMost(periodEnd, this.end);
            long between = ChronoUnit.DAYS.between(this.day, last);
            // LongRange includes both bounds, so the offsets 0..between cover the tapped day and
            // last.
            LongIterator offsets = new LongRange(0L, between).iterator();
            while (offsets.hasNext()) {
                this.selection.add(this.day.plusDays(offsets.nextLong()));
            }

        }
        else {
            // A day touching an existing run extends that run by one day only.
            this.selection.add(this.day);
        }

        // Refresh the adapter
        ((RecyclerView.Adapter) this.adapter.element).notifyDataSetChanged();

        // Returns Unit because the Function0 caller expects no value.
        return Unit.INSTANCE;
    }
}
