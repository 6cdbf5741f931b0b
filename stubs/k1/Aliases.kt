// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package k1

typealias v_2 = androidx.lifecycle.LifecycleOwner
