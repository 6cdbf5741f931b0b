// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package qa

typealias a0_2 = kotlinx.coroutines.CoroutineScope
