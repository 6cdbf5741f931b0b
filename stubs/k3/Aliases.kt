// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package k3

typealias i = app.chat.Ready
typealias e_2 = app.chat.Member
