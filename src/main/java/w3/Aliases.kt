// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package w3

typealias i = app.doodle.DoodleViewModel
