// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package k3

typealias i = app.chat.Ready
typealias e_2 = app.chat.Member
