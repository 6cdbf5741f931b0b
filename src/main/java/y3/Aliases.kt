// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package y3

typealias q_2 = couples.profile.ProfileViewModel
