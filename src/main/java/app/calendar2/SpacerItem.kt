package app.calendar2

/** An empty cell of the period editor's grid, before the first day of a month. */
object SpacerItem : CalendarItem
