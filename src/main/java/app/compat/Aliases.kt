// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes:
// fb_2 is the main activity, whose screen pipeline l0 kind 3 runs.
package app.compat

typealias fb_2 = com.ralrotix.MainActivity
