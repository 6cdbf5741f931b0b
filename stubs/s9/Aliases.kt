// Type aliases pointing the first commit's obfuscated names (used in androidx/lifecycle/l0.kt) at the real classes:
// d_2 is kotlin.Pair, f_2 kotlin.Result (boxed) and e_2 its failure.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s9

typealias d_2 = kotlin.Pair<Any?, Any?>
typealias f_2 = kotlin.Result<Any?>
internal typealias e_2 = kotlin.Result.Failure
