// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package fa

typealias p_2 = Function2<Any?, Any?, Any?>
typealias l_2 = Function1<Any?, Any?>
