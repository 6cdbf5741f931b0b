package app.calendar;

import java.util.List;

/**
 * Pairs a CalendarFragment with a list of items; the list is stored without copying.
 */
public final class ItemBundle implements v6.c_2 {
    public final CalendarFragment source;
    public final List items;

    public ItemBundle(CalendarFragment source, List items) {
        this.source = source;
        this.items = items;
    }
}
