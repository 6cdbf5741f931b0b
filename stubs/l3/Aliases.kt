// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package l3

typealias b_2 = app.sync2.SyncKind
