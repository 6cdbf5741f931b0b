package app.calendar2;

/** A row of the period editor's grid: a month header, an empty cell or a day. */
public interface CalendarItem {
}
