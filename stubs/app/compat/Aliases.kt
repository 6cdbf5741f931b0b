// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes: fb_2 is the main activity, whose screen pipeline l0 kind 3 runs.
package app.compat

typealias fb_2 = com.ralrotix.MainActivity
