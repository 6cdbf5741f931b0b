// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package l3

typealias b_2 = app.sync2.SyncKind
