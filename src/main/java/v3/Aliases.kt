// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package v3

typealias r_2 = app.calendar2.CalendarViewModel
