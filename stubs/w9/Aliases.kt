// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package w9

typealias c_2 = kotlin.coroutines.Continuation<Any?>?
