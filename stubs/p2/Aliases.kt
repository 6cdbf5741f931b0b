// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package p2

typealias o_2 = androidx.work.impl.model.WorkSpec
