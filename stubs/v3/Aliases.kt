// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package v3

typealias r_2 = app.calendar2.CalendarViewModel
