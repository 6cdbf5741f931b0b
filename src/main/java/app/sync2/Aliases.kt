// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package app.sync2

typealias d2_2 = SyncEngine
typealias j2_2 = SyncManager
typealias w1_2 = Snapshot
