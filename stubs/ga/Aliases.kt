// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package ga

typealias r_2 = kotlin.jvm.internal.Ref.ObjectRef<Any?>
