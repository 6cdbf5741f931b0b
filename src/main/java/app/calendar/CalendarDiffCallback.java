/*
 * Supplies the DiffUtil comparisons for calendar lists through two shared instances. Mode 0
 * compares CalendarEntry items and any other mode compares DayCell items.
 */
package app.calendar;

import androidx.recyclerview.widget.DiffUtil;

import app.cycle.CalendarEntry;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use the static instances; the mode passed to the constructor decides which item type the casts
 * expect.
 */
public final class CalendarDiffCallback extends DiffUtil.ItemCallback {
    public static final CalendarDiffCallback dayComparator;
    public static final CalendarDiffCallback entryComparator;

    static {
        CalendarDiffCallback entryIdCallback = new CalendarDiffCallback(0);
        entryComparator = entryIdCallback;
        CalendarDiffCallback dateCallback = new CalendarDiffCallback(1);
        dayComparator = dateCallback;
    }
    public final int mode;

    public CalendarDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Full equality, so any field change counts as changed content and rebinds the row.
        return switch (this.mode) {
            case 0  -> ((CalendarEntry) oldItem).equals((CalendarEntry) newItem);
            default -> ((DayCell) oldItem).equals((DayCell) newItem);
        };
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return switch (this.mode) {
            // Identity needs both the same id and the same shared flag, so a private and a shared
            // entry with equal ids are treated as different items.
            case 0  -> Intrinsics.areEqual(((CalendarEntry) oldItem).id, ((CalendarEntry) newItem).id) && ((CalendarEntry) oldItem).shared == ((CalendarEntry) newItem).shared;

            // Day cells are matched by date alone; status, counts and selection changes show up as
            // content changes.
            default -> ((DayCell) oldItem).date.equals(((DayCell) newItem).date);
        };
    }
}
