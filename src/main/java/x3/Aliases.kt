// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package x3

typealias j = app.auth.ProfileRepository
