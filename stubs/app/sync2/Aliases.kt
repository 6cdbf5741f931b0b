// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package app.sync2

typealias d2_2 = SyncEngine
typealias j2_2 = SyncManager
typealias w1_2 = Snapshot
