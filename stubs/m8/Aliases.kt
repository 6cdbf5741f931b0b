// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// stand-ins: a_2 is the push SDK's scope holder.
package m8

typealias a_2 = app.component.ScopeHolder
